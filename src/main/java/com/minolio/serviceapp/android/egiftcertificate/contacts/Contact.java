/*
 * Mutable holder for a contact's name and number, both starting as empty strings so the getters
 * return non-null until a setter receives null.
 */
package com.minolio.serviceapp.android.egiftcertificate.contacts;

public class Contact {
    private String name="";
    private String number="";
    public Contact() {
    }

    public String getName() {
        return name;
    }
    public String getNumber() {
        return number;
    }
    public void setNumber(String number) {
        this.number = number;
    }
    public void setName(String name) {
        this.name = name;
    }
}
