package com.google.a.a.a.a.a;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Picks, once when the class loads, how suppressed exceptions are recorded and how stack traces
 * are printed. Every static method forwards to that choice.
 */
public final class a_2 {
    public static final String ccL = "com.google.devtools.build.android.desugar.runtime.twr_disable_mimic";
    private static final String ccM = "android.os.Build$VERSION";
    static final a_3 ccK;

    static {
        a_3 strategy;
        try {
            Integer sdkInt = MT();
            // native suppression is available from API 19 on
            strategy = sdkInt != null && sdkInt.intValue() >= 19 ? new e_2() : MS() ? new d_2() : new d_2();
        } catch ( Throwable t ) {
            System.err.println( "An error has occured when initializing the try-with-resources desuguring strategy. The default strategy "
                    + d_2.class.getName() + "will be used. The error is: " );
            t.printStackTrace( System.err );
            strategy = new d_2();
        }
        ccK = strategy;
    }

    public static a_3 MR() {
        return ccK;
    }

    public static void a( Throwable throwable, Throwable throwable1 ) {
        ccK.a( throwable, throwable1 );
    }

    public static Throwable[] l( Throwable throwable ) {
        return ccK.l( throwable );
    }

    public static void m( Throwable throwable ) {
        ccK.m( throwable );
    }

    public static void a( Throwable throwable, PrintWriter out ) {
        ccK.a( throwable, out );
    }

    public static void a( Throwable throwable, PrintStream out ) {
        ccK.a( throwable, out );
    }

    /**
     * True unless the system property equals "true", ignoring case. An unset property counts as
     * false.
     */
    private static boolean MS() {
        return !Boolean.getBoolean( "com.google.devtools.build.android.desugar.runtime.twr_disable_mimic" );
    }

    /**
     * Reads SDK_INT by reflection so this class loads off Android. Returns null when the class or
     * field is missing or unreadable.
     */
    private static Integer MT() {
        Integer sdkInt;
        try {
            sdkInt = (Integer) Class.forName( "android.os.Build$VERSION" ).getField( "SDK_INT" ).get( null );
        } catch ( Exception e ) {
            System.err.println( "Failed to retrieve value from android.os.Build$VERSION.SDK_INT due to the following exception." );
            e.printStackTrace( System.err );
            sdkInt = null;
        }
        return sdkInt;
    }

    /**
     * ccN is one shared empty array, returned whenever there is nothing suppressed.
     */
    static abstract class a_3 {
        protected static final Throwable[] ccN;

        public abstract void a( Throwable exception, Throwable suppressed );

        public abstract void a( Throwable throwable, PrintStream out );

        public abstract void a( Throwable throwable, PrintWriter out );

        public abstract void m( Throwable throwable );

        public abstract Throwable[] l( Throwable exception );

        a_3() {
        }

        static {
            ccN = new Throwable[ 0 ];
        }
    }

    /**
     * Keeps suppressed exceptions in a side map keyed by the identity of the outer throwable.
     */
    static final class c_2 extends a_3 {
        static final String ccR = "Suppressed: ";
        private final b_2 ccS = new b_2();

        c_2() {
        }

        @Override
        public void a( Throwable throwable, Throwable throwable1 ) {
            // Self suppression is checked before null, so two null arguments throw
            // IllegalArgumentException.
            if ( throwable1 == throwable ) {
                throw new IllegalArgumentException( "Self suppression is not allowed.", throwable1 );
            }
            if ( throwable1 == null ) {
                throw new NullPointerException( "The suppressed exception cannot be null." );
            }
            // The first call creates the list. It is a Vector, so concurrent adds to one throwable
            // are synchronized.
            ccS.a( throwable, true).add( throwable1 );
        }

        @Override
        public Throwable[] l( Throwable throwable ) {
            // Passing false only looks the list up, so reading never adds map entries.
            List<Throwable> suppressed = ccS.a( throwable, false);
            if ( suppressed != null && !suppressed.isEmpty()) {
                // ccN has length 0, so toArray always allocates a new array here.
                return suppressed.toArray( ccN );
            }
            return ccN;
        }

        @Override
        public void m( Throwable throwable ) {
            throwable.printStackTrace();
            List<Throwable> suppressed = ccS.a( throwable, false);
            if ( suppressed != null ) {
                // Holding the Vector's lock while iterating stops a concurrent add from throwing
                // ConcurrentModificationException.
                synchronized ( suppressed ) {
                    for ( Throwable t : suppressed ) {
                        System.err.print( ccR);
                        t.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void a( Throwable throwable, PrintStream out ) {
            throwable.printStackTrace( out );
            List<Throwable> suppressed = ccS.a( throwable, false);
            if ( suppressed != null ) {
                synchronized ( suppressed ) {
                    for ( Throwable t : suppressed ) {
                        out.print( ccR);
                        t.printStackTrace( out );
                    }
                }
            }
        }

        @Override
        public void a( Throwable throwable, PrintWriter out ) {
            throwable.printStackTrace( out );
            List<Throwable> suppressed = ccS.a( throwable, false);
            if ( suppressed != null ) {
                synchronized ( suppressed ) {
                    for ( Throwable t : suppressed ) {
                        out.print( ccR);
                        t.printStackTrace( out );
                    }
                }
            }
        }
    }

    /**
     * Drops every suppressed exception; l always returns the shared empty array.
     */
    static final class d_2 extends a_3 {
        d_2() {
        }

        @Override
        public void a( Throwable throwable, Throwable throwable1 ) {
        }

        @Override
        public Throwable[] l( Throwable throwable ) {
            return ccN;
        }

        @Override
        public void m( Throwable throwable ) {
            throwable.printStackTrace();
        }

        @Override
        public void a( Throwable throwable, PrintStream out ) {
            throwable.printStackTrace( out );
        }

        @Override
        public void a( Throwable throwable, PrintWriter out ) {
            throwable.printStackTrace( out );
        }
    }

    /**
     * Uses Throwable's own suppression support, whose printStackTrace already prints suppressed
     * entries.
     */
    static final class e_2 extends a_3 {
        e_2() {
        }

        @Override
        public void a( Throwable throwable, Throwable throwable1 ) {
            throwable.addSuppressed( throwable1 );
        }

        @Override
        public Throwable[] l( Throwable throwable ) {
            return throwable.getSuppressed();
        }

        @Override
        public void m( Throwable throwable ) {
            throwable.printStackTrace();
        }

        @Override
        public void a( Throwable throwable, PrintStream out ) {
            throwable.printStackTrace( out );
        }

        @Override
        public void a( Throwable throwable, PrintWriter out ) {
            throwable.printStackTrace( out );
        }
    }

    static final class b_2 {
        /**
         * Initial capacity 16, load factor 0.75, expected concurrent writers 10.
         */
        private final ConcurrentHashMap<a_3, List<Throwable>> ccO = new ConcurrentHashMap<a_3, List<Throwable>>( 16, 0.75f, 10 );
        private final ReferenceQueue<Throwable> ccP = new ReferenceQueue<Throwable>();

        b_2() {
        }

        /**
         * The lookup key has no queue, so only the key stored by putIfAbsent is ever enqueued
         * after collection. If another thread stored a list first, that list is returned instead.
         */
        public List<Throwable> a( Throwable throwable, boolean createList ) {
            MU();
            a_3 key = new a_3( throwable, null );
            List<Throwable> suppressed = ccO.get( key);
            if ( createList && suppressed == null ) {
                suppressed = new Vector<Throwable>( 2);
                List<Throwable> existing = ccO.putIfAbsent( new a_3(throwable, ccP), suppressed );
                if ( existing != null ) {
                    suppressed = existing;
                }
            }
            return suppressed;
        }

        int size() {
            return ccO.size();
        }

        // removes entries whose throwables have been garbage collected
        void MU() {
            Reference<?> ref;
            for ( ref = ccP.poll(); ref != null; ref = ccP.poll()) {
                ccO.remove( ref );
            }
        }

        /**
         * Weak key, so a map entry never keeps its throwable reachable. The hash is stored at
         * construction because the referent can be cleared later.
         */
        private static final class a_3 extends WeakReference<Throwable> {
            private final int ccQ;

            public a_3( Throwable t, ReferenceQueue<Throwable> q ) {
                super( t, q );
                if ( t == null ) {
                    throw new NullPointerException( "The referent cannot be null" );
                }
                // The identity hash stops distinct throwables with overridden hashCode or equals
                // from sharing one entry.
                ccQ = System.identityHashCode( t );
            }

            @Override
            public int hashCode() {
                return ccQ;
            }

            @Override
            public boolean equals( Object obj ) {
                if ( obj == null || obj.getClass() != this.getClass()) {
                    return false;
                }
                // After collection both referents read as null. This identity check is what lets
                // MU remove exactly the enqueued key.
                if ( this == obj) {
                    return true;
                }
                a_3 other = (a_3) obj;
                return ccQ == other.ccQ && this.get() == other.get();
            }
        }
    }
}
