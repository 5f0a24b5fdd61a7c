/*
 * Checks that InstallUtils returns the Program Files root named by the PROGRAMFILES environment
 * variable, and a Start menu directory called "Example Vendor".
 */
package com.cynelin.p2.installer.install;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.Test;

class InstallUtilsTest {

  @Test
  void programFilesRootIsTheDirectoryTheVariableNames() {
    // surefire sets PROGRAMFILES to an existing directory (see pom.xml)
    File expected = new File(System.getenv("PROGRAMFILES"));
    // Comparing as File objects makes the test independent of how the path is spelled.
    assertEquals(expected, InstallUtils.getProgramFilesRoot().toFile());
  }

  @Test
  void startMenuDirIsTheVendors() {
    assertEquals("Example Vendor", InstallUtils.getSierraStartMenuDir().getName());
  }
}
