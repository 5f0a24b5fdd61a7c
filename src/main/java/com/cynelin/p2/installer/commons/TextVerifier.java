package com.cynelin.p2.installer.commons;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

/**
 * A text verifier for a SWT Text field.
 * 
 */
public class TextVerifier implements VerifyListener {
    /*
     * (non-Javadoc)
     * @see
     * org.eclipse.swt.events.VerifyListener#verifyText(org.eclipse.swt.events
     * .VerifyEvent)
     */
    public void verifyText(VerifyEvent e) {
        // This method is called before the text widget was updated
        // this verification must find the text that could be entered by the keyup
        // action if it is a standard key action and not a backspace nor a del key
        // action

        if ((e.character == SWT.BS)
            || (e.character == SWT.DEL)) {
            // we don't check the removal of a char so we return immediately with a
            // true as the default value
            return;
        }

        // Only insertions and replacements reach this point. Backspace and Del return above with
        // doit untouched, so deletions are never blocked.
        String value = _getValueToVerify(e);

        // Setting doit to false cancels the edit in the widget.
        e.doit = verify(value);
    }

    /**
     * This method must be redefined by each specialized class.
     * 
     * @param value the value to verify
     * @return true if verified
     */
    public boolean verify(String value) {
        return true;
    }

    /**
     * Get the value to verify from the information provided by the verify event.
     * 
     * @param ve the verify event
     * 
     * @return the string to verify :
     *            -> the previous text value with the added text inserted at start
     *            and end carets indexes
     */
    private String _getValueToVerify(VerifyEvent ve) {
        String result = "";

        String prevValue = "";

        if (ve.getSource() instanceof Text) {
            prevValue = ((Text) ve.getSource()).getText();
        } else if (ve.getSource() instanceof Combo) {
            prevValue = ((Combo) ve.getSource()).getText();
        } else {
            // For other sources only the inserted text is verified, not the whole content.
            return ve.text;
        }
        String addedValue = ve.text;

        // Empty inserted text verifies the unchanged previous value.
        if (addedValue.length() > 0) {

            int startRepl = ve.start;
            int endRepl = ve.end;

            String beg = "";
            String end = "";

            // The range [start, end) of the old text is replaced: "12" with start=end=1 and text
            // "5" gives "152". A negative start drops the prefix, and an end past the text drops
            // the suffix.
            if (startRepl >= 0) {
                beg = prevValue.substring(0, startRepl);
            }
            if (prevValue.length() >= endRepl) {
                end = prevValue.substring(endRepl, prevValue.length());
            }
            result = beg + addedValue + end;
        } else {
            // no text added, then nothing to check
            result = prevValue;
        }
        return result;
    }
}
