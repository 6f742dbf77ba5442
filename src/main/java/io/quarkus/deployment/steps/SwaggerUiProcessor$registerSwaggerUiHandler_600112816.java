/*
 * Builds the Swagger UI handler with VertxHttpRecorder's sibling SwaggerUiRecorder and stores it
 * in the startup context under "proxykey48". The router initialization task reads that key for
 * both its "/swagger-ui" routes, so this task must run before that one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.swaggerui.runtime.SwaggerUiRecorder;
import io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig;

public class SwaggerUiProcessor$registerSwaggerUiHandler_600112816 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("SwaggerUiProcessor.registerSwaggerUiHandler");
        final Object[] results = new Object[2];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        results[1] = Config.SwaggerUiRuntimeConfig_2;
        results[0] = new SwaggerUiRecorder();
        Object local_swaggerUiConfig = results[1];
        // The resource directory "META-INF/swagger-ui-files" and the base path "/swagger-ui" are
        // fixed arguments; only the runtime config varies.
        context.putValue("proxykey48", ((SwaggerUiRecorder)results[0]).handler("META-INF/swagger-ui-files" , "/swagger-ui" , (SwaggerUiRuntimeConfig)local_swaggerUiConfig));
    }
}
