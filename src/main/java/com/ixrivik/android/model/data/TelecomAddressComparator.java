/*
 * Orders telecom addresses with the same rules used for phone numbers. Default-flagged addresses
 * come first. Then a null label goes ahead of the other address, then a label that is empty after
 * trimming, and then labels compare case-insensitively. The private constructor leaves INSTANCE as
 * the only instance.
 */
package com.ixrivik.android.model.data;

import com.ixrivik.restclient.model.TelecomAddress;

import java.util.Comparator;

public final class TelecomAddressComparator implements Comparator<TelecomAddress> {

    public static final TelecomAddressComparator INSTANCE = new TelecomAddressComparator();

    private TelecomAddressComparator() {
    }

    @Override
    public int compare(TelecomAddress a, TelecomAddress b) {
        // if one of them has the default flag set, that one takes priority
        if (a.isDefault() && !b.isDefault()) {
            return -1;
        } else if (!a.isDefault() && b.isDefault()) {
            return 1;
        }

        // compare label of the phone numbers
        if (a.getLabel() == null) {
            return -1;
        }
        if (b.getLabel() == null) {
            return 1;
        }

        String labela = a.getLabel().trim();
        String labelb = b.getLabel().trim();
        // Trimming first means a label of only spaces counts as empty and ranks like a blank
        // label.
        if (labela.isEmpty()) {
            return -1;
        }
        if (labelb.isEmpty()) {
            return 1;
        }
        return labela.compareToIgnoreCase(labelb);
    }

}
