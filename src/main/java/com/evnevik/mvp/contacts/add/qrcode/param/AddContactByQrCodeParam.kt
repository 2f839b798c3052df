/*
 * Carries one profile id; Parceler annotation lets the wrapper parcel it.
 */
package com.evnevik.mvp.contacts.add.qrcode.param

import org.parceler.Parcel

@Parcel
data class AddContactByQrCodeParam(val profileId: String)
