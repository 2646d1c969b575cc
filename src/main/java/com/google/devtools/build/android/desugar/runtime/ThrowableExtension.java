/*
 * Gives try-with-resources support for suppressed exceptions on runtimes that may lack
 * Throwable.addSuppressed, with every static method forwarding to one strategy chosen once in the
 * static initializer. On API 19 and later the reuse strategy calls Throwable's own methods. When
 * the level can't be read or is lower, or selection throws, the null strategy is used and
 * suppressed exceptions are discarded. The mimic strategy keeps suppressed exceptions in a
 * concurrent weak identity map keyed by the primary throwable and prints them after its trace.
 */
package com.google.devtools.build.android.desugar.runtime;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public final class ThrowableExtension {
    public static final String SYSTEM_PROPERTY_TWR_DISABLE_MIMIC = "com.google.devtools.build.android.desugar.runtime.twr_disable_mimic";
    private static final String ANDROID_OS_BUILD_VERSION = "android.os.Build$VERSION";
    /**
     * Assigned exactly once in the static block below, so every call in the process goes through
     * the same strategy.
     */
    static final AbstractDesugaringStrategy STRATEGY;

    static {
        AbstractDesugaringStrategy strategy;
        try {
            // Null when the platform class or field can't be read, for example on a plain JVM
            // without android.os.Build.
            Integer sdkInt = readApiLevelFromBuildVersion();
            // native suppression is available from API 19 on
            strategy = sdkInt != null && sdkInt.intValue() >= 19 ? new ReuseDesugaringStrategy() : useMimicStrategy() ? new NullDesugaringStrategy() : new NullDesugaringStrategy();
        } catch ( Throwable t ) {
            // Any Throwable during selection falls back to the null strategy, so the class still
            // initializes instead of failing with ExceptionInInitializerError.
            System.err.println( "An error has occured when initializing the try-with-resources desuguring strategy. The default strategy "
                    + NullDesugaringStrategy.class.getName() + "will be used. The error is: " );
            t.printStackTrace( System.err );
            strategy = new NullDesugaringStrategy();
        }
        STRATEGY = strategy;
    }

    public static AbstractDesugaringStrategy getStrategy() {
        return STRATEGY;
    }

    public static void addSuppressed( Throwable throwable, Throwable throwable1 ) {
        STRATEGY.addSuppressed( throwable, throwable1 );
    }

    public static Throwable[] getSuppressed( Throwable throwable ) {
        return STRATEGY.getSuppressed( throwable );
    }

    public static void printStackTrace( Throwable throwable ) {
        STRATEGY.printStackTrace( throwable );
    }

    public static void printStackTrace( Throwable throwable, PrintWriter out ) {
        STRATEGY.printStackTrace( throwable, out );
    }

    public static void printStackTrace( Throwable throwable, PrintStream out ) {
        STRATEGY.printStackTrace( throwable, out );
    }

    private static boolean useMimicStrategy() {
        // True unless the system property is set to "true", ignoring case, since
        // Boolean.getBoolean reports true only for that value.
        return !Boolean.getBoolean( "com.google.devtools.build.android.desugar.runtime.twr_disable_mimic" );
    }

    private static Integer readApiLevelFromBuildVersion() {
        Integer sdkInt;
        try {
            // Reads the static SDK_INT field by reflection, so no compile-time reference to the
            // Android class is needed; a missing class or field, or a value that isn't an Integer,
            // ends in the catch and yields null.
            sdkInt = (Integer) Class.forName( "android.os.Build$VERSION" ).getField( "SDK_INT" ).get( null );
        } catch ( Exception e ) {
            System.err.println( "Failed to retrieve value from android.os.Build$VERSION.SDK_INT due to the following exception." );
            e.printStackTrace( System.err );
            sdkInt = null;
        }
        return sdkInt;
    }

    /**
     * EMPTY_THROWABLE_ARRAY is one shared empty array, returned whenever there is nothing suppressed.
     */
    static abstract class AbstractDesugaringStrategy {
        protected static final Throwable[] EMPTY_THROWABLE_ARRAY;

        public abstract void addSuppressed( Throwable exception, Throwable suppressed );

        public abstract void printStackTrace( Throwable throwable, PrintStream out );

        public abstract void printStackTrace( Throwable throwable, PrintWriter out );

        public abstract void printStackTrace( Throwable throwable );

        public abstract Throwable[] getSuppressed( Throwable exception );

        AbstractDesugaringStrategy() {
        }

        static {
            EMPTY_THROWABLE_ARRAY = new Throwable[ 0 ];
        }
    }

    /**
     * Stores suppressed exceptions beside the Throwable instead of on it; the map holds primary
     * throwables only weakly, so recording suppression doesn't keep them alive.
     */
    static final class MimicDesugaringStrategy extends AbstractDesugaringStrategy {
        static final String SUPPRESSED_PREFIX = "Suppressed: ";
        private final ConcurrentWeakIdentityHashMap map = new ConcurrentWeakIdentityHashMap();

        MimicDesugaringStrategy() {
        }

        @Override
        public void addSuppressed( Throwable throwable, Throwable throwable1 ) {
            // The self check runs first, so addSuppressed(null, null) throws
            // IllegalArgumentException; a null primary with a non-null suppressed one instead
            // throws NullPointerException from the WeakKey constructor.
            if ( throwable1 == throwable ) {
                throw new IllegalArgumentException( "Self suppression is not allowed.", throwable1 );
            }
            if ( throwable1 == null ) {
                throw new NullPointerException( "The suppressed exception cannot be null." );
            }
            // Creates the list on first use; it is a Vector, whose add is synchronized, so
            // concurrent adds for one primary don't corrupt it.
            map.get( throwable, true).add( throwable1 );
        }

        @Override
        public Throwable[] getSuppressed( Throwable throwable ) {
            List<Throwable> suppressed = map.get( throwable, false);
            // An absent entry and an empty list both yield the shared empty array.
            if ( suppressed != null && !suppressed.isEmpty()) {
                // EMPTY_THROWABLE_ARRAY has length 0, so toArray always allocates a new array here.
                return suppressed.toArray( EMPTY_THROWABLE_ARRAY );
            }
            return EMPTY_THROWABLE_ARRAY;
        }

        @Override
        public void printStackTrace( Throwable throwable ) {
            throwable.printStackTrace();
            List<Throwable> suppressed = map.get( throwable, false);
            if ( suppressed != null ) {
                // Locks the Vector itself, the same monitor its add uses, so an addSuppressed on
                // this throwable can't change the list mid-iteration and cause
                // ConcurrentModificationException.
                synchronized ( suppressed ) {
                    for ( Throwable t : suppressed ) {
                        // Each suppressed trace follows the main one, marked only by this prefix
                        // and not indented.
                        System.err.print( SUPPRESSED_PREFIX);
                        t.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void printStackTrace( Throwable throwable, PrintStream out ) {
            throwable.printStackTrace( out );
            List<Throwable> suppressed = map.get( throwable, false);
            if ( suppressed != null ) {
                // Same locking as the no-argument overload, so output to the stream isn't
                // interleaved with list changes.
                synchronized ( suppressed ) {
                    for ( Throwable t : suppressed ) {
                        out.print( SUPPRESSED_PREFIX);
                        t.printStackTrace( out );
                    }
                }
            }
        }

        @Override
        public void printStackTrace( Throwable throwable, PrintWriter out ) {
            throwable.printStackTrace( out );
            List<Throwable> suppressed = map.get( throwable, false);
            if ( suppressed != null ) {
                synchronized ( suppressed ) {
                    for ( Throwable t : suppressed ) {
                        out.print( SUPPRESSED_PREFIX);
                        t.printStackTrace( out );
                    }
                }
            }
        }
    }

    /**
     * Drops every suppressed exception; getSuppressed always returns the shared empty array.
     */
    static final class NullDesugaringStrategy extends AbstractDesugaringStrategy {
        NullDesugaringStrategy() {
        }

        @Override
        public void addSuppressed( Throwable throwable, Throwable throwable1 ) {
        }

        @Override
        public Throwable[] getSuppressed( Throwable throwable ) {
            return EMPTY_THROWABLE_ARRAY;
        }

        @Override
        public void printStackTrace( Throwable throwable ) {
            throwable.printStackTrace();
        }

        @Override
        public void printStackTrace( Throwable throwable, PrintStream out ) {
            throwable.printStackTrace( out );
        }

        @Override
        public void printStackTrace( Throwable throwable, PrintWriter out ) {
            throwable.printStackTrace( out );
        }
    }

    /**
     * Calls Throwable's own suppression methods directly, so it only works where the platform
     * provides them; the static initializer picks it by API level.
     */
    static final class ReuseDesugaringStrategy extends AbstractDesugaringStrategy {
        ReuseDesugaringStrategy() {
        }

        @Override
        public void addSuppressed( Throwable throwable, Throwable throwable1 ) {
            throwable.addSuppressed( throwable1 );
        }

        @Override
        public Throwable[] getSuppressed( Throwable throwable ) {
            return throwable.getSuppressed();
        }

        @Override
        public void printStackTrace( Throwable throwable ) {
            throwable.printStackTrace();
        }

        @Override
        public void printStackTrace( Throwable throwable, PrintStream out ) {
            throwable.printStackTrace( out );
        }

        @Override
        public void printStackTrace( Throwable throwable, PrintWriter out ) {
            throwable.printStackTrace( out );
        }
    }

    /**
     * Maps a throwable, by identity rather than equals, to its suppressed list, and holds the
     * throwable only through a WeakReference so an entry doesn't prevent its collection.
     */
    static final class ConcurrentWeakIdentityHashMap {
        private final ConcurrentHashMap<WeakKey, List<Throwable>> map = new ConcurrentHashMap<WeakKey, List<Throwable>>( 16, 0.75f, 10 );
        /**
         * Stored keys are registered here; once their throwable is collected the key is enqueued
         * and later removed by deleteEmptyKeys.
         */
        private final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<Throwable>();

        ConcurrentWeakIdentityHashMap() {
        }

        public List<Throwable> get( Throwable throwable, boolean createOnAbsent ) {
            // Stale entries are purged lazily, only when get is called.
            deleteEmptyKeys();
            // This lookup key has no queue, so it is never enqueued; it matches a stored key for
            // the same live throwable through hash and referent identity.
            WeakKey key = new WeakKey( throwable, null );
            List<Throwable> suppressed = map.get( key);
            if ( createOnAbsent && suppressed == null ) {
                suppressed = new Vector<Throwable>( 2);
                // putIfAbsent settles races: if two threads create a list for the same throwable,
                // the loser adopts the winner's list, so all suppressed exceptions land in one
                // list.
                List<Throwable> existing = map.putIfAbsent( new WeakKey(throwable, referenceQueue), suppressed );
                if ( existing != null ) {
                    suppressed = existing;
                }
            }
            // Null when there is no entry and createOnAbsent is false.
            return suppressed;
        }

        int size() {
            // Counts entries not yet purged, including ones whose throwable was collected but
            // whose key hasn't been polled yet.
            return map.size();
        }

        // removes entries whose throwables have been garbage collected
        void deleteEmptyKeys() {
            Reference<?> ref;
            for ( ref = referenceQueue.poll(); ref != null; ref = referenceQueue.poll()) {
                map.remove( ref );
            }
        }

        private static final class WeakKey extends WeakReference<Throwable> {
            /**
             * Cached at construction because after collection get() returns null and the identity
             * hash can't be recomputed; an enqueued key must keep its hash for map.remove to find
             * its bucket.
             */
            private final int hash;

            public WeakKey( Throwable t, ReferenceQueue<Throwable> q ) {
                // The super call must come first by language rule, so the null check follows it; a
                // null referent still throws before the key reaches the map.
                super( t, q );
                if ( t == null ) {
                    throw new NullPointerException( "The referent cannot be null" );
                }
                hash = System.identityHashCode( t );
            }

            @Override
            public int hashCode() {
                return hash;
            }

            @Override
            public boolean equals( Object obj ) {
                if ( obj == null || obj.getClass() != this.getClass()) {
                    return false;
                }
                // After collection both referents read as null. This identity check is what lets
                // deleteEmptyKeys remove exactly the enqueued key.
                if ( this == obj) {
                    return true;
                }
                WeakKey other = (WeakKey) obj;
                // Compares identity hash and then referent identity, so a lookup key matches the
                // stored key for the same throwable whatever its class's equals does.
                return hash == other.hash && this.get() == other.get();
            }
        }
    }
}
