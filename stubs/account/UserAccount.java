// Stand-in for the Firebase user type.
package account;

public abstract class UserAccount {
}
