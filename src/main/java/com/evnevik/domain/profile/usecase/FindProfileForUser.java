/*
 * Maps a list of logged-in users to the profile id to switch to, deferred inside a Maybe. Each
 * user's profile id is compared with activeAccountId and the first match wins; with no match the
 * first user's profile id is used, and an empty list gives an empty Maybe. It is an RxJava
 * Function, so it can be passed straight to flatMapMaybe, where apply casts the incoming value to
 * a List.
 */
package com.evnevik.domain.profile.usecase;

import com.evnevik.domain.profile.model3.LoggedInUser;
import com.evnevik.domain.profile.model3.Profile;
import io.reactivex.Maybe;
import io.reactivex.functions.Function;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.jvm.internal.Intrinsics;

// Picks the profile id matching the active account, falling back to the first logged-in user.
final class FindProfileForUser<T, R> implements Function {
   /**
    * Id searched for in the list; if it is null, only a profile whose id is also null matches,
    * because areEqual treats two nulls as equal.
    */
   final String activeAccountId;

   public final Maybe<String> findProfile(final List<LoggedInUser> loggedInUsers) {
      Intrinsics.checkParameterIsNotNull(loggedInUsers, "loggedInUsers");
      // fromCallable delays the search until subscription, so the list is scanned once for each
      // subscriber.
      return Maybe.fromCallable((Callable)(new Callable<Object>() {
         public final String findProfileId() {
            Iterator iterator = ((Iterable)loggedInUsers).iterator();

            LoggedInUser loggedInUser;
            while(iterator.hasNext()) {
               loggedInUser = (LoggedInUser)iterator.next();
               Intrinsics.checkExpressionValueIsNotNull(loggedInUser, "loggedInUser");
               Profile profile = loggedInUser.getProfile();
               Intrinsics.checkExpressionValueIsNotNull(profile, "loggedInUser.profile");
               // Example: for profile ids A, B, C and activeAccountId B, the loop returns B at the
               // second element.
               if (Intrinsics.areEqual(profile.getId(), activeAccountId)) {
                  profile = loggedInUser.getProfile();
                  Intrinsics.checkExpressionValueIsNotNull(profile, "loggedInUser.profile");
                  return profile.getId();
               }
            }

            // Reached only when nothing matched: for profile ids A, C and activeAccountId B, the
            // result is A.
            if (!((Collection)loggedInUsers).isEmpty()) {
               loggedInUser = (LoggedInUser)loggedInUsers.get(0);
               Intrinsics.checkExpressionValueIsNotNull(loggedInUser, "loggedInUsers[0]");
               Profile firstProfile = loggedInUser.getProfile();
               Intrinsics.checkExpressionValueIsNotNull(firstProfile, "loggedInUsers[0].profile");
               return firstProfile.getId();
            } else {
               // A null from the callable makes Maybe.fromCallable complete empty instead of
               // emitting, which also happens if the chosen profile id is itself null.
               return null;
            }
         }

         public Object call() {
            return this.findProfileId();
         }
      }));
   }

   public Object apply(Object value) {
      // A non-List input fails this cast with ClassCastException inside the stream.
      return this.findProfile((List)value);
   }

   FindProfileForUser(String activeAccountId) {
      this.activeAccountId = activeAccountId;
   }
}
