package com.cynelin.p2.installer.install;

import com.cynelin.p2.installer.shortcuts.StartMenuDirectory;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * A set of utility methods
 *
 */
public class InstallUtils {
  
  /**
   * Gets the Program Files root directory, falling back to the default
   * location when the environment variable does not name a directory.
   *
   * @return the Program Files root directory
   */
  public static IPath getProgramFilesRoot() {
    String env = System.getenv("PROGRAMFILES");  //$NON-NLS-1$
    // An unset or empty variable, or one that names no existing directory, falls back to the fixed
    // path below.
    if ((env != null) && (!env.isEmpty())) {
      IPath toRet = new Path(env);
      if (toRet.toFile().isDirectory()) {
        return toRet;
      }
    }

    // Returned without checking that the directory exists.
    return new Path("C:\\Program Files");
  }
  
  /**
   * get the Start menu entry
   * @return the start menu directory
   */
  public static StartMenuDirectory getSierraStartMenuDir() {
    return new StartMenuDirectory("Example Vendor");
  }

}
