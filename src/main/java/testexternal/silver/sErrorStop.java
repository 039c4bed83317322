package testexternal.silver;

import testexternal.gold.ErrorStop;

/**
 * Opened by sSplash when there is no connection, and by sMenu when a city's chart did not load:
 * ErrorStop under the silver name.
 */
public class sErrorStop extends ErrorStop {
}
