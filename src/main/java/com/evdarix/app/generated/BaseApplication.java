/*
 * Gives the kiosk application this app's configuration, which KSApplication.onCreate creates
 * before the dependencies, core and tracking services.
 */
package com.evdarix.app.generated;

import com.evdarix.app.AppConfiguration;
import com.evdarix.mlks.config.KSConfiguration;
import com.evdarix.mlks.core.KSApplication;

/** Generated application of the app. */
public class BaseApplication extends KSApplication {

    @Override
    protected KSConfiguration createAppConfiguration() {
        return new AppConfiguration();
    }
}
