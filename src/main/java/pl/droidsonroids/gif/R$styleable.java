package pl.droidsonroids.gif;

public final class R$styleable {
        /**
         * Entry order must match the AnimatedImageView_ offset constants below.
         */
        public static final int[] AnimatedImageView={0x7f040431};
        /** 
          <p>Offset of the attribute's value in the {@link #AnimatedImageView} array.
         */
        public static final int AnimatedImageView_freezesAnimation=0;
}
