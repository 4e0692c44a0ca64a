// Stand-in for the StartApp SDK (no registry serves it): an ad object.
package com.startapp.android.publish;

public interface Ad {
}
