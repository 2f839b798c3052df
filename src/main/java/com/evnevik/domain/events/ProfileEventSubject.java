package com.evnevik.domain.events;

import c.a.n;

public class ProfileEventSubject {

    private final c.a.k.c_2<com.j.a.f.c_2> events = c.a.k.c_2.a();

    /**
     * Every call pushes the same constant value, so only the moment of emission matters.
     */
    public void emit() {
        events.onNext(com.j.a.f.c_2.a);
    }

    public n<com.j.a.f.c_2> observe() {
        return events;
    }
}
