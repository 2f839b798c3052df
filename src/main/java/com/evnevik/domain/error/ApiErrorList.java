/*
 * HTTP error carrying one or more ProfileInfo entries. The first entry supplies getMessage and
 * getProfileInfo, while hasErrorCode searches every entry by its second field.
 */
package com.evnevik.domain.error;

import com.evnevik.domain.profile.model2.ProfileInfo;
import com.evnevik.domain.profile.model2.ProfileProvider;

import java.util.Collections;
import java.util.List;

public class ApiErrorList extends HttpException2 implements ProfileProvider {
    private final List<ProfileInfo> errors;

    public ApiErrorList(int statusCode, ProfileInfo error) {
        super(statusCode, error.getThirdField());
        this.errors = Collections.singletonList(error);
    }

    public ApiErrorList(int statusCode, List<ProfileInfo> errors) {
        // An empty list throws here, because get(0) runs before anything is stored.
        super(statusCode, errors.get(0).getThirdField());
        this.errors = errors;
    }

    @Override
    public String getMessage() {
        return getProfileInfo().getThirdField();
    }

    @Override
    public ProfileInfo getProfileInfo() {
        return errors.get(0);
    }

    public boolean hasErrorCode(String errorCode) {
        for (ProfileInfo profileInfo : errors) {
            // Compares with errorCode as the receiver, so a null second field never matches.
            if (errorCode.equals(profileInfo.getSecondField())) {
                return true;
            }
        }

        return false;
    }
}
