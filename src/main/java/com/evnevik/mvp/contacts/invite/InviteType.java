/*
 * Kind of invite entry, which decides whether SMS, email or generic sharing is used.
 */
package com.evnevik.mvp.contacts.invite;

public enum InviteType {
    PHONE_NUMBER,
    EMAIL_ADDRESS,
    OTHER
}
