package androidx.drawerlayout;

public final class R {

    public static final class attr {
        public static final int drawerLayoutStyle = 2130968859;
        public static final int elevation = 2130968867;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int def_drawer_elevation = 2131165276;

        private dimen() {
        }
    }

    private R() {
    }

    public static final class styleable {
        public static final int DrawerLayout_elevation = 0;
        public static final int[] DrawerLayout = {2130968867};

        private styleable() {
        }
    }
}
