// Stand-in for the Facebook Audience Network SDK (no registry serves it): an ad object.
package com.facebook.ads;

public interface Ad {
}
