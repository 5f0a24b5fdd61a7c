package com.cynelin.p2.installer.example;

import com.cynelin.p2.installer.commons.PatternTextVerifier;
import com.cynelin.p2.installer.install.InstallUtils;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Example: a window with one numeric-only field, and the install helpers' values printed.
 */
public class VerifierExample {

  /**
   * Opens the window and runs until it is closed.
   *
   * @param args unused
   */
  public static void main(String[] args) {
    System.out.println("Program Files root: " + InstallUtils.getProgramFilesRoot());
    System.out.println("Start menu directory: " + InstallUtils.getSierraStartMenuDir().getName());

    Display display = new Display();
    Shell shell = new Shell(display);
    shell.setText("Digits only");
    shell.setLayout(new FillLayout());
    Text text = new Text(shell, SWT.BORDER);
    text.addVerifyListener(PatternTextVerifier.numericsVerifier());
    shell.setSize(300, 80);
    shell.open();
    while (!shell.isDisposed()) {
      if (!display.readAndDispatch()) {
        display.sleep();
      }
    }
    display.dispose();
  }
}
