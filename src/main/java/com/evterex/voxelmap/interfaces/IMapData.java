/*
 * Contract for int data addressed by byte1 and count. It has seventeen getters that take byte1 and
 * count and return an int, and seventeen setters that also take an index. Each getter's name stem
 * matches a setter's, as with do__2 and do__3 or for__2 and for_. There are also two no-argument
 * getters and two methods that take only a count.
 */
package com.evterex.voxelmap.interfaces;

public interface IMapData
{
    /**
     * Interface fields are implicitly public static final, so SIZE and COUNT are compile-time
     * constants and get inlined into callers.
     */
    int SIZE = 17;
    int COUNT = 4;

    int do_();

    int if_();

    int do__2(int byte1, int count);

    int if__2(int byte1, int count);

    int for__2(int byte1, int count);

    int int__2(int byte1, int count);

    int new__2(int byte1, int count);

    int try__2(int byte1, int count);

    int byte__2(int byte1, int count);

    int case__2(int byte1, int count);

    int char__2(int byte1, int count);

    int else__2(int byte1, int count);

    int goto__2(int byte1, int count);

    int long__2(int byte1, int count);

    int this__2(int byte1, int count);

    int void__2(int byte1, int count);

    int break__2(int byte1, int count);

    int catch__2(int byte1, int count);

    int class__2(int byte1, int count);

    void do__3(int byte1, int count, int index);

    void if__3(int byte1, int count, int index);

    void for_(int byte1, int count, int index);

    void int_(int byte1, int count, int index);

    void new_(int byte1, int count, int index);

    void try_(int byte1, int count, int index);

    void byte_(int byte1, int count, int index);

    void case_(int byte1, int count, int index);

    void char_(int byte1, int count, int index);

    void else_(int byte1, int count, int index);

    void goto_(int byte1, int count, int index);

    void long_(int byte1, int count, int index);

    void this_(int byte1, int count, int index);

    void void_(int byte1, int count, int index);

    void break_(int byte1, int count, int index);

    void catch_(int byte1, int count, int index);

    void class_(int byte1, int count, int index);

    void do__4(int count);

    void if__4(int count);

}
