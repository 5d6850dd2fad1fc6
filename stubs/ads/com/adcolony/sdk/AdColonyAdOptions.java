/*
 * Stand-in for the AdColony SDK (not served); see README.md.
 */
package com.adcolony.sdk;

public class AdColonyAdOptions {
}
