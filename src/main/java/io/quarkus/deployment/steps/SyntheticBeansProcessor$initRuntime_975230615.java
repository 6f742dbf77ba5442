/*
 * Gathers runtime objects that earlier startup tasks left in the startup context into one map
 * keyed by fixed identifier strings, then passes the map to ArcRecorder.initRuntimeSupplierBeans.
 * Each value is read with getValue by its context key, so the tasks that put "proxykey28",
 * "proxykey24", "proxykey43", "proxykey37", "proxykey27" and "proxykey41" must have run first. The
 * results array's three slots hold the recorder, the map, and the same map again for the final
 * call.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime_975230615 implements StartupTask {

    @Override
    public void deploy(final StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        final Object[] results = new Object[3];
        deploy_0(context, results);
    }

    public void deploy_0(final StartupContext context, final Object[] results) {
        // Each put below pairs one context value with one map key; the two EventLoopGroup keys
        // share a type prefix and differ only in their trailing suffix, so they stay separate
        // entries.
        results[1] = new HashMap();
        Object local_runtimeInjectedBeans = results[1];
        Object local_bossEventLoopGroup = context.getValue("proxykey28");
        ((Map)local_runtimeInjectedBeans).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", local_bossEventLoopGroup);
        Object local_vertx = context.getValue("proxykey24");
        ((Map)local_runtimeInjectedBeans).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", local_vertx);
        Object local_managedExecutor = context.getValue("proxykey43");
        ((Map)local_runtimeInjectedBeans).put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", local_managedExecutor);
        Object local_basicAuthMechanism = context.getValue("proxykey37");
        ((Map)local_runtimeInjectedBeans).put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", local_basicAuthMechanism);
        // Unlike the others, this value comes from a context key named after StartupContext itself
        // rather than a "proxykey" entry, and goes under a java.lang.Object key.
        Object local_rawCommandLineArgs = context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        ((Map)local_runtimeInjectedBeans).put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", local_rawCommandLineArgs);
        Object local_mainEventLoopGroup = context.getValue("proxykey27");
        ((Map)local_runtimeInjectedBeans).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", local_mainEventLoopGroup);
        Object local_tenantConfigBean = context.getValue("proxykey41");
        ((Map)local_runtimeInjectedBeans).put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", local_tenantConfigBean);
        results[2] = local_runtimeInjectedBeans;
        // The recorder is created only after the map is filled, so the call below receives all
        // seven entries.
        results[0] = new ArcRecorder();
        Object local_runtimeInjectedBeans2 = results[2];
        ((ArcRecorder)results[0]).initRuntimeSupplierBeans((Map)local_runtimeInjectedBeans2);
    }
}
