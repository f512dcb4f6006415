/*
 * Forwards the given container to TransportRegistrar.a and returns its result unchanged.
 */
package app.transport;

import com.google.firebase.datatransport.TransportRegistrar;

import ia.e_2;
import ia.w_2;

public final class TransportComponent implements e_2 {
    @Override
    public Object a(w_2 componentContainer) {
        return TransportRegistrar.a(componentContainer);
    }
}
