package testexternal.silver;

import testexternal.gold.ErrorStop;

/**
 * Opened by sSplash when there is no connection: ErrorStop under the silver name.
 */
public class sErrorStop extends ErrorStop {
}
