/*
 * Completes HTTP routing at startup: it creates a graceful shutdown handler, mounts the framework
 * router on the main router under "/q/", builds a list of three prioritized filters from handlers
 * already in the startup context, and passes all of these with config objects to
 * VertxHttpRecorder.finalizeRouter. Both routers come from "proxykey94" and "proxykey95", which
 * the router initialization task puts, so that task must run first. One recorder instance serves
 * all three calls.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter_617594651 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        final Object[] results = new Object[13];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        results[0] = new VertxHttpRecorder();
        Object local_httpRecorder = results[0];
        // The handler stored under "proxykey104" here is read back further down for
        // finalizeRouter, so this put must come before that read.
        context.putValue("proxykey104", ((VertxHttpRecorder)results[0]).createGracefulShutdownHandler());
        Object local_mainRouter = context.getValue("proxykey94");
        Object local_frameworkRouter = context.getValue("proxykey95");
        ((VertxHttpRecorder)local_httpRecorder).mountFrameworkRouter((RuntimeValue)local_mainRouter, (RuntimeValue)local_frameworkRouter, "/q/");
        // The list is created in slot 7 but filled only after all three filters exist; each filter
        // sits in two slots, 1 and 2, 3 and 4, 5 and 6, as references to one object.
        results[7] = new ArrayList();
        results[1] = new Filters.SimpleFilter();
        Object local_filter1 = results[1];
        Object local_filterHandler1 = context.getValue("proxykey26");
        ((Filters.SimpleFilter)local_filter1).setHandler((Handler)local_filterHandler1);
        // Priorities 300, 200 and 100 go to the handlers from "proxykey26", "proxykey51" and
        // "proxykey53", and the filters are added to the list in that same descending order.
        Integer local_filterPriority1 = 300;
        ((Filters.SimpleFilter)local_filter1).setPriority(local_filterPriority1);
        results[2] = local_filter1;
        results[3] = new Filters.SimpleFilter();
        Object local_filter2 = results[3];
        Object local_filterHandler2 = context.getValue("proxykey51");
        ((Filters.SimpleFilter)local_filter2).setHandler((Handler)local_filterHandler2);
        Integer local_filterPriority2 = 200;
        ((Filters.SimpleFilter)local_filter2).setPriority(local_filterPriority2);
        results[4] = local_filter2;
        results[5] = new Filters.SimpleFilter();
        Object local_filter3 = results[5];
        Object local_filterHandler3 = context.getValue("proxykey53");
        ((Filters.SimpleFilter)local_filter3).setHandler((Handler)local_filterHandler3);
        Integer local_filterPriority3 = 100;
        ((Filters.SimpleFilter)local_filter3).setPriority(local_filterPriority3);
        results[6] = local_filter3;
        Object local_filters = results[7];
        ((Collection)local_filters).add(results[2]);
        ((Collection)local_filters).add(results[4]);
        ((Collection)local_filters).add(results[6]);
        results[8] = local_filters;
        results[9] = Config.LiveReloadConfig;
        results[10] = Optional.empty();
        results[11] = Config.HttpConfiguration_2;
        results[12] = Config.ShutdownConfig;
        Object local_beanContainer = context.getValue("proxykey82");
        Object local_routerConsumer = context.getValue("proxykey85");
        Object local_filterList = results[8];
        Object local_vertx = context.getValue("proxykey24");
        Object local_liveReloadConfig = results[9];
        Object local_emptyOptional = results[10];
        // The "proxykey94" router is read again and passed on after the framework router was
        // mounted on it above.
        Object local_httpRouter = context.getValue("proxykey94");
        // Launch mode is fixed to NORMAL here and no body handler is required.
        LaunchMode local_launchMode = LaunchMode.valueOf("NORMAL");
        Boolean local_requireBodyHandler = Boolean.FALSE;
        Object local_httpConfiguration = results[11];
        Object local_gracefulShutdownFilter = context.getValue("proxykey104");
        Object local_shutdownConfig = results[12];
        // Besides the values read above, the call passes "/" as a path argument and a literal null
        // just before the HTTP configuration; the arguments are positional, so their order must
        // match the recorder's parameter list.
        Object local_executor = context.getValue("proxykey31");
        ((VertxHttpRecorder)local_httpRecorder).finalizeRouter((BeanContainer)local_beanContainer, (Consumer)local_routerConsumer, (List)local_filterList, (Supplier)local_vertx, (LiveReloadConfig)local_liveReloadConfig, (Optional)local_emptyOptional, (RuntimeValue)local_httpRouter, "/", local_launchMode, local_requireBodyHandler, null, (HttpConfiguration)local_httpConfiguration, (GracefulShutdownFilter)local_gracefulShutdownFilter, (ShutdownConfig)local_shutdownConfig, (Executor)local_executor);
    }
}
