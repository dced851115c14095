/* Stand-in for the container's bean registry: beans named in conf/beans.properties, served through proxies. */
package com.adventnet.mfw.bean;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

/**
 * Looks beans up by name. Every class path {@code conf/beans.properties} maps a bean name to a
 * class with a public no-argument constructor. A bean is served like a stateless session bean: a
 * proxy over all the interfaces of its class that makes each call on a new instance.
 */
public final class BeanUtil {

    private static final String BEANS = "conf/beans.properties";

    /** Bean name -> class name; null until first read. */
    private static Properties beans;

    private BeanUtil() {
    }

    /**
     * Returns the bean of the name.
     *
     * @throws Exception if the name is unknown or its class cannot be loaded; a call on the bean
     *         throws what the bean's method throws
     */
    public static Object lookup(String name) throws Exception {
        String className = beans().getProperty(name);
        if (className == null) {
            throw new Exception("No bean named " + name + " in " + BEANS);
        }
        Class beanClass = Class.forName(className.trim());
        Set interfaces = new LinkedHashSet();
        for (Class c = beanClass; c != null; c = c.getSuperclass()) {
            interfaces.addAll(Arrays.asList(c.getInterfaces()));
        }
        return Proxy.newProxyInstance(beanClass.getClassLoader(), (Class[]) interfaces.toArray(new Class[0]),
                (proxy, method, args) -> call(beanClass, proxy, method, args));
    }

    private static Object call(Class beanClass, Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return Boolean.valueOf(proxy == args[0]);
                case "hashCode":
                    return Integer.valueOf(System.identityHashCode(proxy));
                default:
                    return "Bean " + beanClass.getName();
            }
        }
        try {
            return method.invoke(beanClass.getDeclaredConstructor().newInstance(), args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static synchronized Properties beans() throws Exception {
        if (beans == null) {
            Properties read = new Properties();
            Enumeration urls = BeanUtil.class.getClassLoader().getResources(BEANS);
            while (urls.hasMoreElements()) {
                try (InputStream in = ((URL) urls.nextElement()).openStream()) {
                    read.load(in);
                }
            }
            beans = read;
        }
        return beans;
    }
}
