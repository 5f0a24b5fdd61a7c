/*
 * Exercises TextVerifier.verifyText on real SWT widgets inside a shell that is created before each
 * test and disposed after it. Some tests attach a verifier as the verify listener of a Text or
 * Combo and let SWT raise the events through insert and setText. Others build a VerifyEvent by
 * hand through accepts and read back its doit flag. The cases cover a refused edit leaving the
 * text unchanged, deletions passing, a selection replacement judged by the whole resulting text,
 * and non-text widgets where only the inserted text counts.
 */
package com.cynelin.p2.installer.commons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Verifiers on real SWT widgets (needs a display: run under xvfb-run). */
class TextVerifierTest {

    /**
     * Parent of every widget a test creates, so disposing it also disposes them.
     */
    private Shell shell;

    @BeforeEach
    void openShell() {
        shell = new Shell(Display.getDefault());
    }

    @AfterEach
    void closeShell() {
        shell.dispose();
    }

    /**
     * Sends the verifier a verify event as the widget would send it for replacing [start, end)
     * with text, and tells whether the edit is let through.
     */
    private static boolean accepts(TextVerifier verifier, Widget widget, char character, String text,
            int start, int end) {
        Event e = new Event();
        e.widget = widget;
        e.character = character;
        e.text = text;
        e.start = start;
        e.end = end;
        // doit starts true, so a false result can only come from the verifier clearing it.
        e.doit = true;
        VerifyEvent ve = new VerifyEvent(e);
        verifier.verifyText(ve);
        return ve.doit;
    }

    @Test
    void textAndComboKeepValidInsertionsAndRefuseInvalidOnes() {
        Text text = new Text(shell, SWT.BORDER);
        text.addVerifyListener(PatternTextVerifier.numericsVerifier());
        text.insert("12");
        text.insert("a");
        // "12" passed the numerics verifier, and the refused "a" left the field unchanged.
        assertEquals("12", text.getText());

        Combo combo = new Combo(shell, SWT.DROP_DOWN);
        combo.addVerifyListener(PatternTextVerifier.numericsVerifier());
        combo.setText("42");
        // The whole-text replacement "4x" is refused, so the combo keeps "42".
        combo.setText("4x");
        assertEquals("42", combo.getText());
    }

    @Test
    void backspaceAndDelAreNeverBlocked() {
        Text text = new Text(shell, SWT.BORDER);
        text.setText("abc");
        TextVerifier verifier = PatternTextVerifier.numericsVerifier();
        // "abc" itself would fail the numerics verifier, yet BS and DEL edits pass, so bad text
        // can always be deleted.
        assertTrue(accepts(verifier, text, SWT.BS, "", 2, 3));
        assertTrue(accepts(verifier, text, SWT.DEL, "", 0, 1));
    }

    @Test
    void replacingASelectionVerifiesTheWholeResultingText() {
        // GTK's own insert deletes the selection first, so the replacement is sent as one event
        // the way other platforms send it.
        Text text = new Text(shell, SWT.BORDER);
        text.setText("+12");
        TextVerifier verifier = PatternTextVerifier.phoneNumbersVerifier();
        // Replacing [0,1) of "+12" with "5" gives "512", which is accepted. Replacing [1,2) with
        // "+" gives "++2", which is refused.
        assertTrue(accepts(verifier, text, '5', "5", 0, 1));
        assertFalse(accepts(verifier, text, '+', "+", 1, 2));
    }

    @Test
    void otherSourcesHaveOnlyTheInsertedTextVerified() {
        Label label = new Label(shell, SWT.NONE);
        label.setText("abc");
        TextVerifier verifier = PatternTextVerifier.numericsVerifier();
        // For a Label the widget's text "abc" is ignored, and only the inserted "5" is checked, so
        // it passes while "5a" fails.
        assertTrue(accepts(verifier, label, 'x', "5", 0, 0));
        assertFalse(accepts(verifier, label, 'x', "5a", 0, 0));
    }
}
