/*
 * Mutable holder for a user's id, nickname and email.
 */
package indi.shinado.piping.account;

public class UserInfo {
    public String id;
    public String nickName;
    public String email;
}
