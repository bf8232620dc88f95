/*
 * Checks the whole error path in a Spring context: scanning brings in the aspect and the
 * registrar, the registrar records Handlers.onNegative, and the proxied Numbers.check either
 * returns its value or has its exception routed to that handler. The handler stores what it
 * received in a field, so the test can see whether it ran and with what.
 */
package com.melvavio.service.error;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

class ErrorCatchAspectTest {
    static class NegativeException extends RuntimeException {
    }

    @ErrorController
    static class Handlers {
        Throwable handled;

        @ErrorHandle
        void onNegative(NegativeException e) {
            handled = e;
        }
    }

    static class Numbers {
        @ErrorCatch
        public Integer check(int value) {
            if (value < 0) {
                throw new NegativeException();
            }
            return value;
        }
    }

    @Configuration
    @EnableAspectJAutoProxy
    @ComponentScan("com.melvavio.service.error")
    static class Config {
        @Bean
        Handlers handlers() {
            return new Handlers();
        }

        @Bean
        Numbers numbers() {
            return new Numbers();
        }
    }

    @Test
    void errorCatchHandsTheExceptionToErrorHandleAndReturnsNull() {
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(Config.class)) {
            Numbers numbers = context.getBean(Numbers.class);
            Handlers handlers = context.getBean(Handlers.class);

            // A non-negative value passes through unchanged and leaves handled null.
            assertEquals(42, numbers.check(42));
            assertNull(handlers.handled);

            // Here -1 throws NegativeException, and the test expects the advice to return null and
            // onNegative to receive the exception.
            assertNull(numbers.check(-1));
            assertInstanceOf(NegativeException.class, handlers.handled);
        }
    }
}
