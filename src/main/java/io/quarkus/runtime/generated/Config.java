/*
 * Builds the SmallRyeConfig, installs it through QuarkusConfigFactory, and then fills each static
 * configuration root by reflection under its property prefix. readGroup creates a group with its
 * no-argument constructor and walks the non-static fields of the class and its superclasses. It
 * recurses into @ConfigGroup fields and converts leaf values with converters that converter()
 * builds from the field's generic type. The static config field must be set before readGroup or
 * converter() run, so readConfig is the only way in, and the root fields stay null until it has
 * run.
 */
package io.quarkus.runtime.generated;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.util.StringUtil;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;
import org.eclipse.microprofile.config.spi.Converter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;

/**
 * The configuration roots the startup steps read, each field filled from application.properties,
 * with system properties and the environment over it.
 */
public class Config {

    public static HttpConfiguration HttpConfiguration_2;
    public static HttpBuildTimeConfig HttpBuildTimeConfig;
    public static SwaggerUiRuntimeConfig SwaggerUiRuntimeConfig_2;
    public static LiveReloadConfig LiveReloadConfig;
    public static ShutdownConfig ShutdownConfig;
    public static VertxConfiguration VertxConfiguration;
    public static ThreadPoolConfig ThreadPoolConfig;
    public static OidcConfig OidcConfig;
    public static TlsConfig TlsConfig;
    public static OpenApiRuntimeConfig OpenApiRuntimeConfig;
    public static ResteasyVertxConfig ResteasyVertxConfig;

    private static SmallRyeConfig config;

    public static void readConfig() {
        config = ConfigUtils.configBuilder(true, true).build();
        // The instance is registered before any group is read, so code that gets its config
        // through QuarkusConfigFactory during startup sees these same sources.
        QuarkusConfigFactory.setConfig(config);
        // Both HTTP roots read under quarkus.http; each class takes only the keys its own fields
        // name.
        HttpConfiguration_2 = readGroup(HttpConfiguration.class, "quarkus.http");
        HttpBuildTimeConfig = readGroup(HttpBuildTimeConfig.class, "quarkus.http");
        SwaggerUiRuntimeConfig_2 = readGroup(SwaggerUiRuntimeConfig.class, "quarkus.swagger-ui");
        LiveReloadConfig = readGroup(LiveReloadConfig.class, "quarkus.live-reload");
        ShutdownConfig = readGroup(ShutdownConfig.class, "quarkus.shutdown");
        VertxConfiguration = readGroup(VertxConfiguration.class, "quarkus.vertx");
        ThreadPoolConfig = readGroup(ThreadPoolConfig.class, "quarkus.thread-pool");
        OidcConfig = readGroup(OidcConfig.class, "quarkus.oidc");
        TlsConfig = readGroup(TlsConfig.class, "quarkus.tls");
        OpenApiRuntimeConfig = readGroup(OpenApiRuntimeConfig.class, "quarkus.smallrye-openapi");
        ResteasyVertxConfig = readGroup(ResteasyVertxConfig.class, "quarkus.resteasy.vertx");
    }

    // Fills every field of the group and its superclasses: a nested group adds the field's name to the
    // prefix, @ConfigItem(name = PARENT) adds nothing; a Map stays empty.
    private static <T> T readGroup(Class<T> type, String prefix) {
        try {
            // A group class needs a no-argument constructor; if it is missing or cannot be called,
            // the failure is reported through the wrapper at the end.
            T group = type.getDeclaredConstructor().newInstance();
            for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    ConfigItem item = field.getAnnotation(ConfigItem.class);
                    // Without an explicit name the Java field name is hyphenated, so a field
                    // sslPort under quarkus.http is read from quarkus.http.ssl-port.
                    String name = item == null || item.name().equals(ConfigItem.HYPHENATED_ELEMENT_NAME) ? StringUtil.hyphenate(field.getName()) : item.name();
                    // With PARENT the field keeps the enclosing prefix, so a nested group marked
                    // PARENT under quarkus.oidc reads its own fields as quarkus.oidc.<field> and
                    // not quarkus.oidc.<group>.<field>.
                    String key = name.equals(ConfigItem.PARENT) ? prefix : prefix + "." + name;
                    // Reducing the generic type to its class lets Optional<String> match
                    // Optional.class in the checks below.
                    Class<?> raw = rawType(field.getGenericType());
                    field.setAccessible(true);
                    // Groups are checked first, so a group-typed field never reaches the converter
                    // path.
                    if (raw.isAnnotationPresent(ConfigGroup.class)) {
                        field.set(group, readGroup(raw, key));
                    } else if (raw == Map.class) {
                        field.set(group, new HashMap<>());
                    } else {
                        Converter<?> converter = converter(field.getGenericType());
                        Optional<?> value = config.getOptionalValue(key, converter);
                        // A present property wins; otherwise a declared default is parsed with the
                        // same converter, so an int field with defaultValue "8443" and no property
                        // gets 8443.
                        if (value.isPresent() || (item != null && !item.defaultValue().equals(ConfigItem.NO_DEFAULT))) {
                            field.set(group, value.isPresent() ? value.get() : converter.convert(item.defaultValue()));
                        } else if (raw == Optional.class || raw == OptionalInt.class || raw == List.class) {
                            field.set(group, raw == Optional.class ? Optional.empty() : raw == List.class ? new ArrayList<>() : OptionalInt.empty());
                        }
                    }
                }
            }
            return group;
        } catch (ReflectiveOperationException e) {
            // The prefix in the message names the root that failed, and the unchecked exception
            // stops readConfig.
            throw new IllegalStateException("Cannot read configuration " + prefix, e);
        }
    }

    /**
     * Recurses through type arguments, so Optional<List<Integer>> becomes an optional wrapper
     * around a list converter of the Integer converter.
     */
    private static Converter<?> converter(Type type) {
        Class raw = rawType(type);
        if (raw.isEnum()) {
            return new HyphenateEnumConverter(raw);
        } else if (raw == Optional.class) {
            return Converters.newOptionalConverter(converter(((ParameterizedType) type).getActualTypeArguments()[0]));
        } else if (raw == OptionalInt.class) {
            return Converters.newOptionalIntConverter(config.getConverter(Integer.class));
        } else if (raw == List.class) {
            // The element converter is applied to each part after the collection converter splits
            // the raw value, and the parts are gathered into an ArrayList.
            return Converters.newCollectionConverter(converter(((ParameterizedType) type).getActualTypeArguments()[0]), ArrayList::new);
        }
        // Any other type uses the converter registered in the built config, so this also depends
        // on readConfig having set config.
        return config.getConverter(raw);
    }

    private static Class<?> rawType(Type type) {
        // Only a plain Class or a ParameterizedType is expected here.
        return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }
}
