package com.galbeto.youyue.image.throttle;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * FIFO that holds at most capacity items by evicting from the head.
 */
public class BoundedQueue<E> {

    private LinkedList<E> items = new LinkedList<E>();
    private int capacity;

    public BoundedQueue(int size) {
        this.capacity = size;
    }

    // Drops the oldest item once the capacity is reached
    public void add(E item) {
        // Evicts until there is room, so after setCapacity lowers the limit the size drops back to
        // it. With capacity 0, only the newest item is kept.
        while (!items.isEmpty() && items.size() >= capacity) {
            items.poll();
        }
        items.offer(item);
    }

    /**
     * Throws NoSuchElementException when empty; last() does the same.
     */
    public E first() {
        return items.getFirst();
    }

    public E last() {
        return items.getLast();
    }

    public int getCapacity() {
        return capacity;
    }

    public int size() {
        return items.size();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            sb.append(items.get(i)).append(" ");
        }
        return sb.toString();
    }

    public void setCapacity(int size) {
        this.capacity = size;
    }

    public E get(int index) {
        return items.get(index);
    }

    public ArrayList<E> toList() {
        ArrayList<E> arr = new ArrayList<E>();
        for (int i = 0; i < items.size(); i++) {
            arr.add(items.get(i));
        }
        return arr;
    }

}
