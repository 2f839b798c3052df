/*
 * Holds no fields; it is Serializable so the presenter can save it.
 */
package com.evnevik.mvp.forceupdate.view.state;

import java.io.Serializable;

public final class ForceUpdateViewModel implements Serializable {
}
