package mmo.cashcube.moneycube.save;

/**
 * The value type of AppUtil.appLinkMap; nothing reads its members.
 */
public class AppLink {
}
