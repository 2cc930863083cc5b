/*
 * Builds the per-user application folder for a given app name, choosing the layout from the
 * operating system that getOperatingSystem detects from the os.name property.
 */
package com.evterex.voxelmap.util;

import java.io.File;

import unnamed.g$a;

public final class DirectoryUtil {
    public static File getGameDirectory(String appName, boolean flag) {
        String workingDirectoryPath = System.getProperty("user.home", ".");
        File workingDirectory;
        switch (getOperatingSystem()) {
            case a:
                // fall through
            case b:
                workingDirectory = new File(workingDirectoryPath, '.' + appName + '/');
                break;
            case c:
                // On Windows the folder goes under APPDATA when that variable is set and falls
                // back to the user's home directory when it is not.
                String applicationData = System.getenv("APPDATA");
                String folder = '.' + appName + '/';

                if (applicationData != null) {
                    workingDirectory = new File(applicationData, folder);
                } else {
                    workingDirectory = new File(workingDirectoryPath, folder);
                }

                break;
            case d:
                workingDirectory = new File(workingDirectoryPath, "Library/Application Support/" + appName);
                break;
            default:
                workingDirectory = new File(workingDirectoryPath, appName + '/');
        }

        return workingDirectory;
    }

    public static g$a getOperatingSystem() {
        // The checks run in order on the lowercased name. For example, "Linux" becomes "linux" and
        // returns g$a.a, which maps to ~/.appName/, and any unmatched name returns g$a.e and gets
        // the undotted default folder.
        String osName = System.getProperty("os.name").toLowerCase();
        if (osName.contains("win")) {
            return g$a.c;
        } else if (osName.contains("mac")) {
            return g$a.d;
        } else if (osName.contains("solaris")) {
            return g$a.b;
        } else if (osName.contains("sunos")) {
            return g$a.b;
        } else if (osName.contains("linux")) {
            return g$a.a;
        } else {
            return osName.contains("unix") ? g$a.a : g$a.e;
        }
    }
}
