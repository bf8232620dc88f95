/*
 * Registers handlers directly through ServiceError.add and checks that handling a SubException
 * runs the handlers for SubException and its supertype BaseException but not the one for the
 * unrelated OtherException.
 */
package com.melvavio.service.error;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ServiceErrorTest {
    static class BaseException extends RuntimeException {
    }

    static class SubException extends BaseException {
    }

    static class OtherException extends RuntimeException {
    }

    private final List<String> calls = new ArrayList<>();

    /**
     * This handler throws, so the test expects a failing handler neither to escape handle nor to
     * stop the others.
     */
    void fail(SubException e) {
        throw new IllegalStateException();
    }

    void sub(SubException e) {
        calls.add("sub");
    }

    void base(BaseException e) {
        calls.add("base");
    }

    void other(OtherException e) {
        calls.add("other");
    }

    private void add(String name, Class<? extends Throwable> type) throws NoSuchMethodException {
        ServiceError.add(this, getClass().getDeclaredMethod(name, type), type);
    }

    @Test
    void handleRunsHandlersOfTheTypeAndItsSupertypes() throws Exception {
        add("fail", SubException.class);
        add("sub", SubException.class);
        add("base", BaseException.class);
        add("other", OtherException.class);

        ServiceError.get().handle(new SubException());

        // Sorted because the test doesn't rely on the order the handlers run in.
        Collections.sort(calls);
        assertEquals(List.of("base", "sub"), calls);
    }
}
