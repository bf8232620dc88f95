/*
 * A single shared registry that maps exception types to handler callbacks and dispatches a caught
 * exception to them. The static add wraps a reflective call on a bean's method into a consumer
 * filed under an exception class. handle prints the stack trace, runs every consumer whose key is
 * the exception's class or a supertype, then logs the type and message.
 */
package com.melvavio.service.error;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.aspectj.lang.ProceedingJoinPoint;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 错误处理
 */
public class ServiceError {
    private static final Logger logger = LoggerFactory.getLogger(ServiceError.class);

    private static ServiceError serviceError = new ServiceError();

    private Map<Class<? extends Throwable>, List<Consumer<? super Throwable>>> map = new HashMap<>();

    private ServiceError() {
    }

    public static ServiceError get() {
        return serviceError;
    }


    public static void add(Object bean, Method handle, Class<? extends Throwable> exception) {
        get().addHandle(bean, handle, exception);
    }

    private void addHandle(Object bean, Method handle, Class<? extends Throwable> exception) {
        logger.info("error[{}] add handle[{}]", exception.getSimpleName(), handle);
        // Lets non-public handler methods be invoked.
        handle.setAccessible(true);
        map.computeIfAbsent(exception, o -> new LinkedList<>())
                .add(o -> {
                    try {
                        // The exception is the sole argument; reflective failures are printed, not
                        // rethrown, so later handlers still run.
                        handle.invoke(bean, o);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        e.printStackTrace();
                    }
                });
    }


    /**
     * 普通的错误捕获，处理同步可能发生的异常使用
     */
    public void handle(Throwable e) {
        e.printStackTrace();
        handleClass(e);
    }

    /**
     * 用于代理方法捕获异常使用
     */
    public Object handle(Throwable e, ProceedingJoinPoint proceedingJoinPoint) {
        handle(e);
        // Null stands in for the proxied method's return value.
        return null;
    }

    private void handleClass(Throwable e) {
        //遍历异常记录
        Class<?> clazz = e.getClass();
        for (Class<? extends Throwable> exceptionClass : map.keySet()) {
            // Supertypes match too, so an IOException also reaches handlers keyed on Exception, in
            // HashMap key order.
            if (exceptionClass.isAssignableFrom(clazz)) {
                for (Consumer<? super Throwable> consumer : map.get(exceptionClass)) {
                    consumer.accept(e);
                }
            }
        }
        logger.info("{}:{}", e.getClass().getSimpleName(), e.getMessage());
    }
}
