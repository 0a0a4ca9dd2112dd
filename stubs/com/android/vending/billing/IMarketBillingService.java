// Stand-in for an outside service: the Market billing service's interface.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.RemoteException;

/** Takes a request Bundle and answers with a response Bundle. */
public interface IMarketBillingService {
    Bundle sendBillingRequest(Bundle request) throws RemoteException;
}
