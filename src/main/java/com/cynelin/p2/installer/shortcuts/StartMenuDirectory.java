package com.cynelin.p2.installer.shortcuts;

/**
 * A directory of the Start menu, known by its name.
 *
 */
public class StartMenuDirectory {

  /** The name of the directory. */
  private final String name;

  /**
   * Creates a Start menu directory with the given name.
   *
   * @param name the name of the directory
   */
  public StartMenuDirectory(String name) {
    this.name = name;
  }

  /**
   * Gets the name of the directory.
   *
   * @return the name of the directory
   */
  public String getName() {
    return name;
  }

}
