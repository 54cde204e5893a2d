// Stand-in for the Firebase user record: just the uid.
package profiles;

import account.UserAccount;

public class AccountData extends UserAccount {
    public final Profile profile;

    public AccountData(String uid) {
        profile = new Profile(uid);
    }

    public static final class Profile {
        public final String uid;

        Profile(String uid) {
            this.uid = uid;
        }
    }
}
