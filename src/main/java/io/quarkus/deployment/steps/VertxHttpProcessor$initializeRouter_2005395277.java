package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter_2005395277 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        // Thirty-one slots: the recorder in 0, then routes and handlers in 1 through 30; the
        // health routes in slots 8, 12, 16, 20 and 24 are used again at the end for the redirects.
        final Object[] results = new Object[31];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        results[0] = new VertxHttpRecorder();
        Object local_httpRecorder = results[0];
        Object local_vertx = context.getValue("proxykey24");
        // The main router must be in the context before the reads below, which fetch it by key for
        // each route instead of keeping a local reference.
        context.putValue("proxykey94", ((VertxHttpRecorder)local_httpRecorder).initializeRouter((Supplier)local_vertx));
        // Each BasicRoute is cast to Function when passed to addRoute, so BasicRoute must
        // implement Function or the cast throws ClassCastException.
        results[1] = new BasicRoute();
        Object local_swaggerRoute = results[1];
        ((BasicRoute)local_swaggerRoute).setPath("/swagger");
        results[2] = local_swaggerRoute;
        Object local_swaggerRouter = context.getValue("proxykey94");
        Object local_swaggerRouteFunction = results[2];
        // The Swagger route uses the handler under "proxykey35" and runs as BLOCKING.
        Object local_swaggerHandler = context.getValue("proxykey35");
        HandlerType local_swaggerHandlerType = HandlerType.valueOf("BLOCKING");
        ((VertxHttpRecorder)local_httpRecorder).addRoute((RuntimeValue)local_swaggerRouter, (Function)local_swaggerRouteFunction, (Handler)local_swaggerHandler, local_swaggerHandlerType);
        results[3] = new BasicRoute();
        Object local_swaggerUiRoute = results[3];
        ((BasicRoute)local_swaggerUiRoute).setPath("/swagger-ui");
        results[4] = local_swaggerUiRoute;
        Object local_swaggerUiRouter = context.getValue("proxykey94");
        Object local_swaggerUiRouteFunction = results[4];
        Object local_swaggerUiHandler = context.getValue("proxykey48");
        HandlerType local_swaggerUiHandlerType = HandlerType.valueOf("NORMAL");
        ((VertxHttpRecorder)local_httpRecorder).addRoute((RuntimeValue)local_swaggerUiRouter, (Function)local_swaggerUiRouteFunction, (Handler)local_swaggerUiHandler, local_swaggerUiHandlerType);
        results[5] = new BasicRoute();
        Object local_swaggerUiWildcardRoute = results[5];
        ((BasicRoute)local_swaggerUiWildcardRoute).setPath("/swagger-ui/*");
        results[6] = local_swaggerUiWildcardRoute;
        Object local_swaggerUiWildcardRouter = context.getValue("proxykey94");
        Object local_swaggerUiWildcardRouteFunction = results[6];
        Object local_swaggerUiWildcardHandler = context.getValue("proxykey48");
        HandlerType local_swaggerUiWildcardHandlerType = HandlerType.valueOf("NORMAL");
        ((VertxHttpRecorder)local_httpRecorder).addRoute((RuntimeValue)local_swaggerUiWildcardRouter, (Function)local_swaggerUiWildcardRouteFunction, (Handler)local_swaggerUiWildcardHandler, local_swaggerUiWildcardHandlerType);
        Object local_frameworkVertx = context.getValue("proxykey24");
        // A second router is built from the same "proxykey24" supplier and stored under
        // "proxykey95"; the health routes go on this one, and the finalize task later mounts it on
        // the main router at "/q/".
        context.putValue("proxykey95", ((VertxHttpRecorder)local_httpRecorder).initializeRouter((Supplier)local_frameworkVertx));
        results[7] = new BasicRoute();
        Object local_healthRoute = results[7];
        ((BasicRoute)local_healthRoute).setPath("/health");
        results[8] = local_healthRoute;
        // Unlike the earlier handlers, the health handler is created here rather than read from
        // the context; slot 10 is a second reference to the object in slot 9.
        results[9] = new SmallRyeHealthHandler();
        results[10] = results[9];
        Object local_healthRouter = context.getValue("proxykey95");
        Object local_healthRouteFunction = results[8];
        Object local_healthHandler = results[10];
        // All five health routes use the BLOCKING handler type.
        HandlerType local_healthHandlerType = HandlerType.valueOf("BLOCKING");
        ((VertxHttpRecorder)local_httpRecorder).addRoute((RuntimeValue)local_healthRouter, (Function)local_healthRouteFunction, (Handler)local_healthHandler, local_healthHandlerType);
        results[11] = new BasicRoute();
        Object local_livenessRoute = results[11];
        ((BasicRoute)local_livenessRoute).setPath("/health/live");
        results[12] = local_livenessRoute;
        // Liveness, readiness, group and wellness repeat the same pattern: a BasicRoute in one
        // slot, a new handler in the next, and a duplicate reference in the one after, all added
        // to the "proxykey95" router.
        results[13] = new SmallRyeLivenessHandler();
        results[14] = results[13];
        Object local_livenessRouter = context.getValue("proxykey95");
        Object local_livenessRouteFunction = results[12];
        Object local_livenessHandler = results[14];
        HandlerType local_livenessHandlerType = HandlerType.valueOf("BLOCKING");
        ((VertxHttpRecorder)local_httpRecorder).addRoute((RuntimeValue)local_livenessRouter, (Function)local_livenessRouteFunction, (Handler)local_livenessHandler, local_livenessHandlerType);
        results[15] = new BasicRoute();
        Object local_readinessRoute = results[15];
        ((BasicRoute)local_readinessRoute).setPath("/health/ready");
        results[16] = local_readinessRoute;
        results[17] = new SmallRyeReadinessHandler();
        results[18] = results[17];
        Object local_readinessRouter = context.getValue("proxykey95");
        Object local_readinessRouteFunction = results[16];
        Object local_readinessHandler = results[18];
        HandlerType local_readinessHandlerType = HandlerType.valueOf("BLOCKING");
        ((VertxHttpRecorder)local_httpRecorder).addRoute((RuntimeValue)local_readinessRouter, (Function)local_readinessRouteFunction, (Handler)local_readinessHandler, local_readinessHandlerType);
        results[19] = new BasicRoute();
        Object local_groupRoute = results[19];
        ((BasicRoute)local_groupRoute).setPath("/health/group");
        results[20] = local_groupRoute;
        results[21] = new SmallRyeHealthGroupHandler();
        results[22] = results[21];
        Object local_groupRouter = context.getValue("proxykey95");
        Object local_groupRouteFunction = results[20];
        Object local_groupHandler = results[22];
        HandlerType local_groupHandlerType = HandlerType.valueOf("BLOCKING");
        ((VertxHttpRecorder)local_httpRecorder).addRoute((RuntimeValue)local_groupRouter, (Function)local_groupRouteFunction, (Handler)local_groupHandler, local_groupHandlerType);
        results[23] = new BasicRoute();
        Object local_wellnessRoute = results[23];
        ((BasicRoute)local_wellnessRoute).setPath("/health/well");
        results[24] = local_wellnessRoute;
        results[25] = new SmallRyeWellnessHandler();
        results[26] = results[25];
        Object local_wellnessRouter = context.getValue("proxykey95");
        Object local_wellnessRouteFunction = results[24];
        Object local_wellnessHandler = results[26];
        HandlerType local_wellnessHandlerType = HandlerType.valueOf("BLOCKING");
        ((VertxHttpRecorder)local_httpRecorder).addRoute((RuntimeValue)local_wellnessRouter, (Function)local_wellnessRouteFunction, (Handler)local_wellnessHandler, local_wellnessHandlerType);
        results[27] = new BasicRoute();
        Object local_rootRoute = results[27];
        ((BasicRoute)local_rootRoute).setPath("/");
        Integer local_rootOrder = 10001;
        ((BasicRoute)local_rootRoute).setOrder(local_rootOrder);
        results[28] = local_rootRoute;
        Object local_rootRouter = context.getValue("proxykey94");
        Object local_rootRouteFunction = results[28];
        // The root route's handler comes from "proxykey92", which must already be in the context.
        Object local_rootHandler = context.getValue("proxykey92");
        HandlerType local_rootHandlerType = HandlerType.valueOf("NORMAL");
        ((VertxHttpRecorder)local_httpRecorder).addRoute((RuntimeValue)local_rootRouter, (Function)local_rootRouteFunction, (Handler)local_rootHandler, local_rootHandlerType);
        results[29] = new BasicRoute();
        Object local_wildcardRoute = results[29];
        ((BasicRoute)local_wildcardRoute).setPath("/*");
        // The wildcard route repeats the root setup with the same "proxykey92" handler and order,
        // so the bare root and the paths beneath it share one handler.
        Integer local_wildcardOrder = 10001;
        ((BasicRoute)local_wildcardRoute).setOrder(local_wildcardOrder);
        results[30] = local_wildcardRoute;
        Object local_wildcardRouter = context.getValue("proxykey94");
        Object local_wildcardRouteFunction = results[30];
        Object local_wildcardHandler = context.getValue("proxykey92");
        HandlerType local_wildcardHandlerType = HandlerType.valueOf("NORMAL");
        ((VertxHttpRecorder)local_httpRecorder).addRoute((RuntimeValue)local_wildcardRouter, (Function)local_wildcardRouteFunction, (Handler)local_wildcardHandler, local_wildcardHandlerType);
        ((VertxHttpRecorder)local_httpRecorder).setNonApplicationRedirectHandler("/q/" , "/");
        // Health routes on the main router redirect to the non-application root
        context.putValue("proxykey97", ((VertxHttpRecorder)local_httpRecorder).getNonApplicationRedirectHandler());
        // The redirect routes reuse the health BasicRoute objects from slots 8, 12, 16, 20 and 24,
        // so each health path is registered twice: the real handler on "proxykey95" and a redirect
        // on "proxykey94". Changing a health path above changes both registrations.
        Object local_healthRedirectRouter = context.getValue("proxykey94");
        Object local_healthRedirectHandler = context.getValue("proxykey97");
        HandlerType local_healthRedirectHandlerType = HandlerType.valueOf("BLOCKING");
        ((VertxHttpRecorder)local_httpRecorder).addRoute((RuntimeValue)local_healthRedirectRouter, (Function)local_healthRouteFunction, (Handler)local_healthRedirectHandler, local_healthRedirectHandlerType);
        context.putValue("proxykey98", ((VertxHttpRecorder)local_httpRecorder).getNonApplicationRedirectHandler());
        Object local_livenessRedirectRouter = context.getValue("proxykey94");
        Object local_livenessRedirectHandler = context.getValue("proxykey98");
        HandlerType local_livenessRedirectHandlerType = HandlerType.valueOf("BLOCKING");
        ((VertxHttpRecorder)local_httpRecorder).addRoute((RuntimeValue)local_livenessRedirectRouter, (Function)local_livenessRouteFunction, (Handler)local_livenessRedirectHandler, local_livenessRedirectHandlerType);
        context.putValue("proxykey99", ((VertxHttpRecorder)local_httpRecorder).getNonApplicationRedirectHandler());
        Object local_readinessRedirectRouter = context.getValue("proxykey94");
        Object local_readinessRedirectHandler = context.getValue("proxykey99");
        HandlerType local_readinessRedirectHandlerType = HandlerType.valueOf("BLOCKING");
        ((VertxHttpRecorder)local_httpRecorder).addRoute((RuntimeValue)local_readinessRedirectRouter, (Function)local_readinessRouteFunction, (Handler)local_readinessRedirectHandler, local_readinessRedirectHandlerType);
        context.putValue("proxykey100", ((VertxHttpRecorder)local_httpRecorder).getNonApplicationRedirectHandler());
        Object local_groupRedirectRouter = context.getValue("proxykey94");
        Object local_groupRedirectHandler = context.getValue("proxykey100");
        HandlerType local_groupRedirectHandlerType = HandlerType.valueOf("BLOCKING");
        ((VertxHttpRecorder)local_httpRecorder).addRoute((RuntimeValue)local_groupRedirectRouter, (Function)local_groupRouteFunction, (Handler)local_groupRedirectHandler, local_groupRedirectHandlerType);
        context.putValue("proxykey101", ((VertxHttpRecorder)local_httpRecorder).getNonApplicationRedirectHandler());
        Object local_wellnessRedirectRouter = context.getValue("proxykey94");
        Object local_wellnessRedirectHandler = context.getValue("proxykey101");
        // Redirect routes use BLOCKING like the health routes they mirror.
        HandlerType local_wellnessRedirectHandlerType = HandlerType.valueOf("BLOCKING");
        ((VertxHttpRecorder)local_httpRecorder).addRoute((RuntimeValue)local_wellnessRedirectRouter, (Function)local_wellnessRouteFunction, (Handler)local_wellnessRedirectHandler, local_wellnessRedirectHandlerType);
    }
}
