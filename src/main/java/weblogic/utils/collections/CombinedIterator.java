/*
 * Chains the iterators of a list into one sequence: hasNext moves past exhausted iterators, taking
 * the next one from the list until one has an element or the list runs out.
 */
package weblogic.utils.collections;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Iterates the iterators of a list one after another.
 */
public class CombinedIterator implements Iterator
{

    public CombinedIterator(List iterators)
    {
        this.iterators = iterators.iterator();
    }

    public boolean hasNext()
    {
        while(!current.hasNext() && iterators.hasNext())
            current = (Iterator)iterators.next();
        return current.hasNext();
    }

    public Object next()
    {
        if(!hasNext())
            throw new NoSuchElementException();
        return current.next();
    }

    private Iterator iterators;
    /**
     * Starts empty, so the first hasNext call pulls the first iterator from the list.
     */
    private Iterator current = Collections.emptyIterator();
}
