package com.evterex.voxelmap.interfaces;

public interface StateAccessor
{
    /**
     * SIZE and COUNT are implicitly public static final and shared by every implementer.
     */
    int SIZE = 17;
    int COUNT = 4;

    /**
     * Most int methods take a byte and a count. The void methods also take an index.
     */
    int getFlags();

    int getMode();

    int combine(int byte1, int count);

    int intersect(int byte1, int count);

    int merge(int byte1, int count);

    int mask(int byte1, int count);

    int blend(int byte1, int count);

    int pack(int byte1, int count);

    int scale(int byte1, int count);

    int offset(int byte1, int count);

    int clip(int byte1, int count);

    int clamp(int byte1, int count);

    int wrap(int byte1, int count);

    int select(int byte1, int count);

    int pick(int byte1, int count);

    int reduce(int byte1, int count);

    int map(int byte1, int count);

    int fold(int byte1, int count);

    int align(int byte1, int count);

    void put(int byte1, int count, int index);

    void set(int byte1, int count, int index);

    void store(int byte1, int count, int index);

    void write(int byte1, int count, int index);

    void push(int byte1, int count, int index);

    void load(int byte1, int count, int index);

    void send(int byte1, int count, int index);

    void bind(int byte1, int count, int index);

    void draw(int byte1, int count, int index);

    void fill(int byte1, int count, int index);

    void emit(int byte1, int count, int index);

    void append(int byte1, int count, int index);

    void attach(int byte1, int count, int index);

    void detach(int byte1, int count, int index);

    void remove(int byte1, int count, int index);

    void insert(int byte1, int count, int index);

    void assign(int byte1, int count, int index);

    /**
     * enable and disable take only a count, unlike the other methods.
     */
    void enable(int count);

    void disable(int count);

}
