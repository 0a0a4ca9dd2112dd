// Stand-in for an outside service: the Market billing service's interface.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

/** Takes a request Bundle and answers with a response Bundle. */
public interface IMarketBillingService {
    Bundle sendBillingRequest(Bundle request) throws RemoteException;

    /** The service's binder; in one process the binder is the interface itself. */
    abstract class Stub extends Binder implements IMarketBillingService {
        public static IMarketBillingService asInterface(IBinder binder) {
            return (IMarketBillingService) binder;
        }
    }
}
