/*
 * Empty event class with no fields, usable as a data-free signal.
 */
package mmo.cashcube.moneycube.dialog.presention.home;

public class RefreshEvent
{
}
