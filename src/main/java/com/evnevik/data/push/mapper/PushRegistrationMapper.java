/*
 * Converts push-device data between the JSON registration, the stored PushRecord and the domain
 * AuthenticatedDevice. The two from-methods copy the ID, SDK ID, multicast ID, token and name into
 * an AuthenticatedDevice builder, whose build may throw NullValueException. toPushRecord copies
 * the same fields back.
 */
package com.evnevik.data.push.mapper;

import com.evnevik.data.push.model.PushRecord;
import com.evnevik.data.push.model.PushRegistration;
import com.evnevik.domain.profile.model3.AuthenticatedDevice;
import com.evnevik.util.exceptions.NullValueException;

public class PushRegistrationMapper {

    public static AuthenticatedDevice fromPushRegistration(
            final PushRegistration registration) throws NullValueException {
        return new AuthenticatedDevice.AuthenticatedDeviceBuilder()
                .setId(registration.id)
                .setSdkId(registration.sdkId)
                .setMulticastId(registration.multicastId)
                .setToken(registration.token)
                .setName(registration.name)
                .build();
    }

    public static AuthenticatedDevice fromPushRecord(
            final PushRecord pushRecord) throws NullValueException {
        return new AuthenticatedDevice.AuthenticatedDeviceBuilder()
                .setId(pushRecord.getId())
                .setSdkId(pushRecord.getSdkId())
                .setMulticastId(pushRecord.getMulticastId())
                .setToken(pushRecord.getToken())
                .setName(pushRecord.getName())
                .build();
    }

    public static PushRecord toPushRecord(
            AuthenticatedDevice device) {
        // String.valueOf turns the multicast ID into text, so a null reference would be stored as
        // the four-character string null rather than as null.
        return new PushRecord.Builder()
                .withId(device.getId())
                .withSdkId(device.getSdkId())
                .withMulticastId(String.valueOf(device.getMulticastId()))
                .withToken(device.getToken())
                .withName(device.getName())
                .build();
    }
}
