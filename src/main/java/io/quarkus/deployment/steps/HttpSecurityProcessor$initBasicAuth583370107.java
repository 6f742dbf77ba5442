/*
 * Calls HttpSecurityRecorder.setupBasicAuth with the HTTP build time configuration held in Config.
 * It stores the result in the startup context under "proxykey37".
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

/**
 * Startup step that publishes the basic auth mechanism supplier under "proxykey37".
 */
public class HttpSecurityProcessor$initBasicAuth583370107 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.initBasicAuth");
        final Object[] results = new Object[2];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        // A static field of Config; ApplicationImpl calls Config.readConfig before it runs this
        // runtime step.
        results[1] = Config.HttpBuildTimeConfig;
        results[0] = new HttpSecurityRecorder();
        // Stored for later steps to read by this key.
        context.putValue("proxykey37", ((HttpSecurityRecorder)results[0]).setupBasicAuth((HttpBuildTimeConfig)results[1]));
    }
}
