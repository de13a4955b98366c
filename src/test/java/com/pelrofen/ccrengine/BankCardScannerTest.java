package com.pelrofen.ccrengine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The recogniser's result object (the recogniser itself is a native library that is not here). */
public class BankCardScannerTest {

    @Test
    public void aClearedResultCanBeClearedAndReadAgain() {
        BankCardScanner.Result result = new BankCardScanner.Result();
        result.lineType[0] = result.ITEM_CREDITCARD_NUMBER;
        result.clear();
        result.clear();

        assertNull(result.getCardNumber());
        assertFalse(result.GetSuccessNumber());
    }
}
