/*
 * Fills in the literal characters of a mask as the user types, with '#' marking each typed
 * position.
 */
package com.zallevex.util;

import android.text.Editable;
import android.text.TextWatcher;

public class MaskTextWatcher implements TextWatcher {

    private final String mask;
    private boolean applying = false;
    private boolean deleting = false;

    public MaskTextWatcher(String mask) {
        this.mask = mask;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // A change that removes more than it adds counts as a deletion, and afterTextChanged then
        // leaves the text alone so literals can be erased.
        deleting = count > after;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (applying || deleting) {
            return;
        }

        // The edits below re-enter afterTextChanged; applying makes that nested call return at
        // once.
        applying = true;

        // Example with mask "(###)": typing 5 gives length 1, mask[1] is '#' and mask[0] is '(',
        // so "(" is inserted before it, giving "(5".
        int length = s.length();
        if (length < mask.length()) {
            if (mask.charAt(length) != '#') {
                s.append(mask.charAt(length));
            } else {
                if (length > 0 && mask.charAt(length - 1) != '#') {
                    s.insert(length - 1, mask, length - 1, length);
                }
            }
        } else if (length != mask.length()) {
            s.delete(length - 1, length);
        }

        applying = false;
    }
}
