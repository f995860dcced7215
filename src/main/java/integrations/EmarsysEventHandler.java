/*
 * Keeps the Application passed at construction in a final field of an EventHandler implementation.
 */
package integrations;

import android.app.Application;

import com.emarsys.mobileengage.api.event.EventHandler;

public final class EmarsysEventHandler implements EventHandler {
  public final Application application;

  public EmarsysEventHandler(Application application) {
    this.application = application;
  }

}
