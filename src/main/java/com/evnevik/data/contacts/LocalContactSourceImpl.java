/*
 * Reads the device address book through the ContentResolver, wrapped in Single.fromCallable so
 * queries run only on subscription. getContactIds returns the distinct non-blank phone numbers.
 * getContactList first builds a SparseArray keyed by contact id from email rows and then phone
 * rows. It then walks structured-name rows and emits a PhoneBookContact for each id present in
 * that map that has a non-blank given or family name. Every cursor is iterated and closed through
 * forEachRow.
 */
package com.evnevik.data.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.util.SparseArray;

import io.reactivex.Single;

import com.evnevik.domain.contacts2.ContactListProvider;
import com.evnevik.domain.contactrequest.PhoneBookContact;
import com.evnevik.util.StringsKt;

import rx.functions.Action0;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LocalContactSourceImpl implements ContactListProvider {
	private final ContentResolver contentResolver;

	public LocalContactSourceImpl(Context context) {
		contentResolver = context.getContentResolver();
	}

	@Override
	public Single<Set<String>> getContactIds() {
		// The phone query runs on whatever thread subscribes, not at call time.
		return Single.fromCallable(this::queryPhoneNumbers);
	}

	@Override
	public Single<List<PhoneBookContact>> getContactList() {
		return Single.fromCallable(this::queryContacts);
	}

	private Set<String> queryPhoneNumbers() {
		// The HashSet removes numbers repeated across contacts; numbers are kept as stored, so
		// differently formatted copies of one number stay distinct.
		Set<String> result = new HashSet<>();
		Cursor phones = queryColumns(
			ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
			new String[]{
				ContactsContract.CommonDataKinds.Phone.NUMBER
			});
		forEachRow(phones, () -> addPhoneNumber(phones, result));
		return result;
	}

	private static void addPhoneNumber(Cursor phones, Set<String> result) {
		String phoneNumber = phones.getString(
			phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
		// Null or blank numbers are skipped.
		if (!StringsKt.isNullOrBlank(phoneNumber)) {
			result.add(phoneNumber);
		}
	}

	private List<PhoneBookContact> queryContacts() {
		// Emails are loaded first and phone numbers are merged into the same map. Either kind
		// creates an entry, so a contact with only phone numbers is still present.
		SparseArray<ContactInfo> emailsByContact = queryEmailsByContact();
		loadPhoneNumbers(emailsByContact);
		List<PhoneBookContact> contacts = new ArrayList<>();
		// Only Data rows whose MIMETYPE equals the structured-name item type are returned; the
		// type is bound through the "?" placeholder.
		Cursor cursor =
			contentResolver.query(
				ContactsContract.Data.CONTENT_URI,
				new String[]{
					ContactsContract.Data.CONTACT_ID,
					StructuredName.GIVEN_NAME,
					StructuredName.FAMILY_NAME
				},
				ContactsContract.Data.MIMETYPE + " = ?",
				new String[]{
					ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE
				}, null);
		forEachRow(cursor, () -> addPhoneBookContact(cursor, emailsByContact, contacts));
		return contacts;
	}

	private static void addPhoneBookContact(Cursor cursor, SparseArray emailsByContact, List contacts) {
		Integer contactId = cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID));
		// Contact ids with no email and no phone row have no map entry and are skipped.
		if (emailsByContact.get(contactId) != null) {
			String givenName = cursor.getString(cursor.getColumnIndex(StructuredName.GIVEN_NAME));
			String familyName = cursor.getString(cursor.getColumnIndex(StructuredName.FAMILY_NAME));
			ContactInfo info = (ContactInfo)emailsByContact.get(contactId);
			// At least one name part must be non-blank. Otherwise the entry stays in the map, so a
			// later name row for the same id can still match.
			if (!StringsKt.isNullOrBlank(givenName) || !StringsKt.isNullOrBlank(familyName)) {
				contacts.add(new PhoneBookContact.Builder()
					.setName(givenName)
					.setSurname(familyName)
					.setPhoneNumbers(new ArrayList<>(info.phoneNumbers))
					.setEmailAddresses(new ArrayList<>(info.emailAddresses))
					.build());
				// Removing the id ensures at most one PhoneBookContact per contact even if it has
				// several name rows.
				emailsByContact.remove(contactId);
			}
		}
	}

	private SparseArray<ContactInfo> queryEmailsByContact() {
		SparseArray<ContactInfo> emailsByContact = new SparseArray<>();
		Cursor emailCursor = queryColumns(
			ContactsContract.CommonDataKinds.Email.CONTENT_URI,
			new String[]{
				ContactsContract.CommonDataKinds.Email.DATA,
				ContactsContract.CommonDataKinds.Email.CONTACT_ID
			});
		forEachRow(emailCursor, () -> addEmail(emailCursor, emailsByContact));
		return emailsByContact;
	}

	private static void addEmail(Cursor emailCursor, SparseArray emailsByContact) {
		// The first email for an id creates its ContactInfo, and later emails join the same set,
		// so duplicates collapse.
		Integer contactId = emailCursor.getInt(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID));
		String email = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
		if (emailsByContact.get(contactId) == null) {
			emailsByContact.put(contactId, new ContactInfo());
		}
		((ContactInfo)emailsByContact.get(contactId)).emailAddresses.add(email);
	}

	/**
	 * Adds phone numbers into the map built by queryEmailsByContact, creating entries for ids not
	 * seen there.
	 */
	private void loadPhoneNumbers(SparseArray<ContactInfo> emailsByContact) {
		Cursor phones = queryColumns(
			CommonDataKinds.Phone.CONTENT_URI,
			new String[]{
				CommonDataKinds.Phone.NUMBER,
				CommonDataKinds.Phone.CONTACT_ID
			});
		forEachRow(phones, () -> addPhoneNumberToContact(phones, emailsByContact));
	}

	private static void addPhoneNumberToContact(Cursor phones, SparseArray emailsByContact) {
		Integer contactId = phones.getInt(phones.getColumnIndex(CommonDataKinds.Phone.CONTACT_ID));
		String phoneNumber = phones.getString(phones.getColumnIndex(CommonDataKinds.Phone.NUMBER));
		if (emailsByContact.get(contactId) == null) {
			emailsByContact.put(contactId, new ContactInfo());
		}
		((ContactInfo)emailsByContact.get(contactId)).phoneNumbers.add(phoneNumber);
	}

	// Runs the action once per row, then closes the cursor
	private void forEachRow(Cursor cursor, Action0 action) {
		// ContentResolver.query may return null, in which case there is nothing to iterate or
		// close.
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					action.call();
				}
			}
			// Closing after iteration releases the cursor once every row has been handed to the
			// action.
			cursor.close();
		}
	}

	private Cursor queryColumns(Uri uri, String[] columns) {
		// With no selection, arguments or sort order, every row of the URI is returned in provider
		// order.
		return contentResolver.query(uri, columns, null, null, null);
	}

	/**
	 * Per-contact accumulator; both fields are sets, so a repeated number or address is stored
	 * once.
	 */
	private static final class ContactInfo {
		private final Set<String> phoneNumbers = new HashSet<>();
		private final Set<String> emailAddresses = new HashSet<>();
	}
}
