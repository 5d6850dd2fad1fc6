/*
 * Empty marker event, posted on the EventBus after a coin balance change.
 */
package mmo.cashcube.moneycube.dialog.presention.event;

public class ReloadDataEvent
{
}
