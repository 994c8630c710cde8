package p;

import java.util.Random;

public final class MyRandom extends Random {
    private long seed = 10;
    //Конструктор
    public MyRandom () {
	    setSeed (seed);
	}

    //Получение псевдо-рандомного int размером в zn бит
    public int getMyInt (int zn) {
	    seed = ((seed * 25214903917L + 11) & 281474976710655L);
        return (int) (seed >>> (48 - zn));
	}
}
