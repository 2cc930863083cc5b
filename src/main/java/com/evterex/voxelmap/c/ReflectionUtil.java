/*
 * Looks up fields and methods by their declared type rather than by name, making each found member
 * accessible before returning it or its value. Most field lookups first walk up from the object's
 * runtime class to baseClass, stopping early at a class with no superclass, and then scan only
 * that one class's declared fields. getFieldsAssignableTo instead gathers from every class passed
 * on the way up. A lookup that finds nothing gives null or an empty list.
 */
package com.evterex.voxelmap.c;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class ReflectionUtil
{
    @SuppressWarnings("unchecked")
    public static Object getValueByType(Object containingClass, @SuppressWarnings("rawtypes") Class baseClass, @SuppressWarnings("rawtypes") Class neededType)
    {
        // Index 0 means the first declared field whose type equals neededType.
        return getValueByTypeIndex(containingClass, baseClass, neededType, 0);
    }

    /**
     * Counts only fields whose type exactly equals neededType, not subtypes, and returns the value
     * of the one at position index; e.g. with fields String a, int b, String c and index 1, the
     * value of c is returned. If baseClass is not a superclass of the object, the walk ends at
     * Object, which declares no fields, so null comes back.
     */
    public static Object getValueByTypeIndex(Object containingClass, Class baseClass, Class neededType, int index)
    {
        Class targetClass = containingClass.getClass();

        while (!targetClass.equals(baseClass) && targetClass.getSuperclass() != null)
        {
            targetClass = targetClass.getSuperclass();
        }

        int count = 0;

        Field[] fields = targetClass.getDeclaredFields();

        for (int i = 0; i < fields.length; i++)
        {
            if (neededType.equals(fields[i].getType()))
            {
                if (count == index)
                {
                    try
                    {
                        // If reading throws IllegalAccessException, count still advances past
                        // index, so no later field can match and the method ends with null.
                        fields[i].setAccessible(true);
                        return fields[i].get(containingClass);
                    }
                    catch (IllegalAccessException e)
                    {
                    }
                }

                count++;
            }
        }

        return null;
    }

    private static Object getPublicFieldValue(Object containingClass, String fieldName)
    {
        // getFields lists only public fields, inherited ones included, so a non-public field is
        // never found by name here.
        Field[] fields = containingClass.getClass().getFields();

        for (int i = 0; i < fields.length; i++)
        {
            if (fieldName.equals(fields[i].getName()))
            {
                try
                {
                    fields[i].setAccessible(true);
                    return fields[i].get(containingClass);
                }
                catch (IllegalAccessException e)
                {
                }
            }
        }

        return null;
    }

    /**
     * Collects every field whose type is neededType or a subtype or implementation of it, from the
     * runtime class upward; the loop stops on reaching baseClass, so baseClass's own fields are
     * not included, and the list is empty when the runtime class is baseClass itself.
     */
    public static ArrayList<Field> getFieldsAssignableTo(Object containingClass, Class baseClass, Class neededType)
    {
        ArrayList<Field> foundFields = new ArrayList<Field>();
        Class targetClass = containingClass.getClass();

        while (!targetClass.equals(baseClass) && targetClass.getSuperclass() != null)
        {
            Field[] fields = targetClass.getDeclaredFields();

            for (int i = 0; i < fields.length; i++)
            {
                if (neededType.isAssignableFrom(fields[i].getType()))
                {
                    fields[i].setAccessible(true);
                    foundFields.add(fields[i]);
                }
            }

            targetClass = targetClass.getSuperclass();
        }

        return foundFields;
    }

    /**
     * Returns the first declared field of the resolved class whose type equals neededType, already
     * made accessible, or null.
     */
    public static Field findFieldByType(Object containingClass, Class baseClass, Class neededType)
    {
        int count = 0;
        Class targetClass = containingClass.getClass();

        while (!targetClass.equals(baseClass) && targetClass.getSuperclass() != null)
        {
            targetClass = targetClass.getSuperclass();
        }

        Field[] fields = targetClass.getDeclaredFields();

        for (int i = 0; i < fields.length; i++)
        {
            if (neededType.equals(fields[i].getType()))
            {
                fields[i].setAccessible(true);
                return fields[i];
            }
        }

        return null;
    }

    /**
     * Resolves the class by the same upward walk and returns the first declared field whose type
     * exactly equals neededType.
     */
    public static Field findFieldByTypeAt(Object containingClass, Class baseClass, Class neededType, int index)
    {
        Class targetClass = containingClass.getClass();

        while (!targetClass.equals(baseClass) && targetClass.getSuperclass() != null)
        {
            targetClass = targetClass.getSuperclass();
        }

        Field[] fields = targetClass.getDeclaredFields();
        for (int i = 0; i < fields.length; i++)
        {
            if (neededType.equals(fields[i].getType()))
            {
                fields[i].setAccessible(true);

                return fields[i];
            }
        }

        return null;
    }

    /**
     * Scans only the methods declared by targetClass itself, not inherited ones, testing the
     * return type for equality and the parameter count against argumentTypes.length; parameter
     * types themselves are not compared.
     */
    private static Method findMethodInClass(Class targetClass, Class returnType, Class... argumentTypes)
    {
        int count = 0;

        Method[] methods = targetClass.getDeclaredMethods();

        for (int i = 0; i < methods.length; i++)
        {
            if (returnType.equals(methods[i].getReturnType()))
            {
                Class[] methodArgumentTypes = methods[i].getParameterTypes();

                if (argumentTypes.length == methodArgumentTypes.length && count == 0)
                {
                    methods[i].setAccessible(true);
                    return methods[i];
                }

                count++;
            }
        }

        return null;
    }

    /**
     * Searches baseClass directly rather than an object's class, with the same return-type and
     * parameter-count test; getDeclaredMethods returns methods in no guaranteed order.
     */
    public static Method findMethod(int index, Class baseClass, Class returnType, Class... argumentTypes)
    {
        int count = 0;

        Method[] methods = baseClass.getDeclaredMethods();

        for (int i = 0; i < methods.length; i++)
        {
            if (returnType.equals(methods[i].getReturnType()))
            {
                Class[] methodArgumentTypes = methods[i].getParameterTypes();

                if (argumentTypes.length == methodArgumentTypes.length && count == 0)
                {
                    methods[i].setAccessible(true);
                    return methods[i];
                }

                count++;
            }
        }

        return null;
    }

    public static boolean classExists(String name)
    {
        try
        {
            // Class.forName also initializes the class when it is found, and errors other than
            // ClassNotFoundException, such as a failing static initializer, propagate to the
            // caller.
            Class.forName(name);
            return true;
        }
        catch (ClassNotFoundException e)
        {
            return false;
        }
    }
}
